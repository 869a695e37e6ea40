// Stand-in for the com.kk engine's Scene: the root group of one screen, with an Activity-like
// life cycle (create, resume, pause, destroy) driven by GameActivity, and key callbacks.
package com.kk.entity.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.entity.group.BaseEntityGroup;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.ui.activity.GameActivity;

public class Scene extends BaseEntityGroup {
	private GameActivity mActivity;

	public Scene() {
		super(0, 0, 0, 0);
	}

	/** Engine internal: GameActivity hands a new scene its activity before onSceneCreate. */
	public void setActivity(GameActivity pActivity) {
		mActivity = pActivity;
	}

	@Override
	public GameActivity getActivity() {
		return mActivity;
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mActivity.getEngine().getVertexBufferObjectManager();
	}

	public float getCameraWidth() {
		return mActivity.getEngine().getCamera().getWidth();
	}

	public float getCameraHeight() {
		return mActivity.getEngine().getCamera().getHeight();
	}

	public void onSceneCreate(SceneBundle pSceneBundle) {
	}

	public void onSceneResume() {
	}

	public void onScenePause() {
	}

	public void onSceneDestroy() {
	}

	/** Returns whether the scene handled the key; when not, the activity handles it. */
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		return false;
	}

	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
		return false;
	}

	public void startScene(Class<? extends Scene> pSceneClass) {
		mActivity.startScene(pSceneClass);
	}

	public void startScene(Class<? extends Scene> pSceneClass, SceneBundle pSceneBundle) {
		mActivity.startScene(pSceneClass, pSceneBundle);
	}

	/** Destroys this scene and takes it off the activity's scene stack. */
	public void finish() {
		mActivity.finishScene(this);
	}

	/** Transitions are not animated here (nothing is drawn), so this changes nothing. */
	public void overridePendingTransition(IEntityModifier pEnterModifier, IEntityModifier pExitModifier) {
	}
}
