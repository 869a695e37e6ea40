/*
 * Switches between game scenes through a single shared instance. startScene records the source
 * scene, the target class, both scene keys and an optional bundle, shows a LoadingDialog, and
 * loads the target's resource groups on a new thread before marking the dialog finished.
 * afterLoadRes later uses those stored fields to start the target, finish the source and unload
 * the source's groups, so it must follow a startScene call. getGameSceneKey maps a theme number to
 * a game scene key.
 */
package com.talnovel.defender;

import com.kk.content.SceneBundle;
import com.kk.entity.scene.Scene;
import com.talnovel.defender.loading.LoadingDialog;
import com.talnovel.defender.res.ResManager;
import com.talnovel.defender.util.LogKlw;

public class SceneMgr {
	/** 主界面场景 */
	public static final int SCENE_KEY_MENUE = 0;
	/** 关卡选择 场景 */
	public static final int SCENE_KEY_LEVEL = 1;
	/** 游戏界面 场景 */
	public static final int SCENE_KEY_GAME_THEME_1 = 2;
	public static final int SCENE_KEY_GAME_THEME_2 = 3;
	public static final int SCENE_KEY_GAME_THEME_3 = 4;
	public static final int SCENE_KEY_GAME_THEME_4 = 5;

	private static SceneMgr mSceneMgr = new SceneMgr();

	private Scene mFromScene;
	private int mFromSceneKey;
	private Class<? extends Scene> mToSceneCls;
	private int mToSceneKey;

	private SceneBundle mSceneBundle;

	private LoadingDialog mLoadingDialog;

	private SceneMgr() {
		// do nothing
	}

	public static SceneMgr getInstance() {
		return mSceneMgr;

	}

	public void startScene(Scene pFromScene, int pFromSceneKey,
			Class<? extends Scene> pToSceneCls, int pToSceneKey) {
		// Passes a null bundle, which makes afterLoadRes start the target without one.
		this.startScene(pFromScene, pFromSceneKey, pToSceneCls, pToSceneKey,
				null);

	}

	public void startScene(Scene pFromScene, int pFromSceneKey,
			Class<? extends Scene> pToSceneCls, int pToSceneKey,
			SceneBundle pSceneBundle) {
		// These fields are overwritten on every call, so a second startScene before afterLoadRes
		// replaces the pending transition.
		mFromScene = pFromScene;
		mFromSceneKey = pFromSceneKey;
		mToSceneCls = pToSceneCls;
		mToSceneKey = pToSceneKey;
		mSceneBundle = pSceneBundle;

		LogKlw.d("pFromSceneKey || pToSceneKey = " + pFromSceneKey + "||"
				+ pToSceneKey);
		
		// 异步线程加载
		mLoadingDialog = new LoadingDialog(this, pFromScene);
		mLoadingDialog.show();

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				startLoadRes();
			}
		});
		thread.start();
	}

	/**
	 * Runs on the worker thread. Game themes load their own group first and shared group 4 second;
	 * an unmatched key loads nothing but still marks the load as done.
	 */
	private void startLoadRes() {

		switch (mToSceneKey) {
		case SCENE_KEY_MENUE:
			ResManager.getInstance().loadResources(2);
			break;
		case SCENE_KEY_LEVEL:
			ResManager.getInstance().loadResources(3);
			break;
		case SCENE_KEY_GAME_THEME_1:
			ResManager.getInstance().loadResources(5);
			ResManager.getInstance().loadResources(4);
			break;
		case SCENE_KEY_GAME_THEME_2:
			ResManager.getInstance().loadResources(6);
			ResManager.getInstance().loadResources(4);
			break;
		case SCENE_KEY_GAME_THEME_3:
			ResManager.getInstance().loadResources(7);
			ResManager.getInstance().loadResources(4);
			break;
		case SCENE_KEY_GAME_THEME_4:
			ResManager.getInstance().loadResources(8);
			ResManager.getInstance().loadResources(4);
			break;

		}
		// Reached only when every load call returns normally.
		mLoadingDialog.setLoadOver(true);
	}

	public void afterLoadRes() {
		if (mSceneBundle == null) {
			mFromScene.startScene(mToSceneCls);
		} else {
			mFromScene.startScene(mToSceneCls, mSceneBundle);
		}
		mFromScene.finish();

		// Source groups are unloaded only after the target has started and the source has
		// finished; each game theme frees shared group 4 and its own group.
		switch (mFromSceneKey) {
		case SCENE_KEY_MENUE:
			ResManager.getInstance().unLoadResources(2);
			break;
		case SCENE_KEY_LEVEL:
			ResManager.getInstance().unLoadResources(3);
			break;
		case SCENE_KEY_GAME_THEME_1:
			ResManager.getInstance().unLoadResources(4);
			ResManager.getInstance().unLoadResources(5);
			break;
		case SCENE_KEY_GAME_THEME_2:
			ResManager.getInstance().unLoadResources(4);
			ResManager.getInstance().unLoadResources(6);
			break;
		case SCENE_KEY_GAME_THEME_3:
			ResManager.getInstance().unLoadResources(4);
			ResManager.getInstance().unLoadResources(7);
			break;
		case SCENE_KEY_GAME_THEME_4:
			ResManager.getInstance().unLoadResources(4);
			ResManager.getInstance().unLoadResources(8);
			break;
		}
	}

	/**
	 * Theme values that match no case keep the THEME_1 default; for example, getGameSceneKey(6)
	 * returns 2.
	 */
	public int getGameSceneKey(int pTheme) {
		int sceneKey = SCENE_KEY_GAME_THEME_1;
		switch (pTheme) {
		case 1:
			sceneKey = SCENE_KEY_GAME_THEME_1;
			break;
		case 2:
			sceneKey = SCENE_KEY_GAME_THEME_2;
			break;
		case 3:
			sceneKey = SCENE_KEY_GAME_THEME_3;
			break;
		case 4:
			sceneKey = SCENE_KEY_GAME_THEME_4;
			break;
			// Theme 5 shares theme 4's scene key, 5, so it loads groups 8 and 4.
			case 5:
				sceneKey = SCENE_KEY_GAME_THEME_4;
				break;
		}

		return sceneKey;
	}

	public LoadingDialog getLoadingDialog() {
		return mLoadingDialog;
	}

	public interface ILoadResCallBack {

		public void onLoadResFinish(int pResKey);

	}

}
