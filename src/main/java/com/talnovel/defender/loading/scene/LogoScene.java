/*
 * Shows a loading screen whose clipped, animated progress bar fills while a worker thread, started
 * at the end of onSceneCreate, loads audio, general resources, monster animations and game
 * animations in that order. The worker sets isLoadOver1, isLoadOver2 and isLoadOver3 as each stage
 * finishes. A per-frame update handler reads those flags and advances currProgress. The first 5000
 * units fill without waiting on any flag. Each later stretch waits for its stage to finish. When
 * the count reaches 23000 the handler opens MenuScene and finishes this scene.
 */
package com.talnovel.defender.loading.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.IEntity;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.scene.MatchScene;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.CutGroupReferenceSelf;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.res.ResManager;
import com.talnovel.defender.util.LogKlw;

/**
 * Splash scene that loads game resources on a background thread while a cut-off progress bar
 * advances step units per frame, then opens the menu scene.
 */
public class LogoScene extends MatchScene implements IEntityModifier.IEntityModifierListener,
		Runnable {

	/**
	 * Written only by run() on the worker thread, in order 1, 2, 3, and read each frame by the
	 * update handler.
	 */
	private boolean isLoadOver1, isLoadOver2, isLoadOver3;
	private final byte step = 100;// 加载进度增加的步步长
	/**
	 * Stage caps on one shared scale. The bar's visible fraction is currProgress / 23000, so the
	 * caps sit at about 21.7% (5000) and 73.9% (17000) of the width.
	 */
	private final int[] totalSteps = { 5000, 17000, 23000 };
	private CutGroupReferenceSelf innerGroup;// 进度条容器
	/**
	 * Full width of the fill group, captured before the first cut so each frame's cut can be
	 * scaled against it.
	 */
	private float innerWidth;
	private int currProgress;// 当前的进度

	@Override
	public void onSceneCreate(SceneBundle savedInstanceState) {
		super.onSceneCreate(savedInstanceState);

		// 加载背景(仅用于定位文字)
		PackerSprite loadBg = new PackerSprite("loading_bg",
				this.getVertexBufferObjectManager());
		loadBg.setCentrePosition(getWidthHalf(), getHeightHalf());

		PackerSprite loadWord = new PackerSprite("loading_word",
				this.getVertexBufferObjectManager());
		// Placed from loadBg's own half width and half height rather than its scene position, 100
		// units below that point.
		loadWord.setCentrePosition(loadBg.getWidthHalf(),
				loadBg.getHeightHalf() + 100);
		attachChild(loadWord);

		/**
		 * 进度条
		 */
		PackerSprite progressDown = new PackerSprite("common_ui_jindut_d",
				this.getVertexBufferObjectManager());
		// The progress track sits 13 units below the bottom edge of the loading text.
		progressDown.setCentrePosition(this.getCentreX(),
				loadWord.getBottomY() + 13);
		
		//gif图的进度
		PackerAnimatedSprite progressInner = new PackerAnimatedSprite(0, 0,
				"common_ui_jindut_g", this.getVertexBufferObjectManager());
		progressInner.animate(150);
		// The clip group shares the track's origin and takes the animated fill's size, so cutting
		// it reveals the fill from the left.
		this.innerGroup = new CutGroupReferenceSelf(progressDown.getX(),
				progressDown.getY(), progressInner.getWidth(),
				progressInner.getHeight(), this);
		this.innerGroup.attachChild(progressInner);
		innerWidth = innerGroup.getWidth();
		// A cut of 0 to 0 hides the fill until the first update widens it.
		innerGroup.setCutPostion(0, 0);

		this.attachChild(progressDown);
		this.attachChild(this.innerGroup);

		// 初始化事件
		initEvent();

		// The worker starts only after initEvent has registered the handler that watches its
		// flags.
		Thread thread = new Thread(this);
		thread.setName("logo");
		thread.start();
		LogKlw.i("LogoScene ---->onSceneCreate");

	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();
		LogKlw.i("LogoScene ---->onSceneResume");
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
		LogKlw.i("LogoScene ---->onScenePause");
	}

	@Override
	public void onSceneDestroy() {
		super.onSceneDestroy();
		LogKlw.i("LogoScene ---->onSceneDestroy");
	}

	@Override
	public void run() {
		// If any stage throws, its flag and every later flag stay false, so the bar stops at that
		// stage's cap and the menu scene is never started.
		try {
			// 加载游戏中的资源
			AudRes.loadAudios(this.getActivity());
			ResManager.getInstance().loadResources(2);
			isLoadOver1 = true;

			ResManager.getInstance().loadMonsterAnimRes();
			isLoadOver2 = true;

			ResManager.getInstance().loadGameAnimRes_1();
			isLoadOver3 = true;// end最后一个加载动画位置

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		this.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Each frame adds step units, e.g. 23000 units take 230 frames, clamped to the cap
				// of the highest stage whose resources are done.
				if (isLoadOver1 && currProgress >= totalSteps[0]) {// 游戏内部重要的资源资源加载完
					if (isLoadOver2 && currProgress >= totalSteps[1]) {
						// The final 17000 to 23000 stretch fills once the last stage has loaded.
						if (isLoadOver3) {
							currProgress += step;
							if (currProgress >= totalSteps[2]) {
								currProgress = totalSteps[2];
							}
							// Example: at currProgress 17000 the cut is innerWidth * 17000 /
							// 23000, about 0.739 of the width.
							float progress = innerWidth * currProgress
									/ totalSteps[2];
							innerGroup.setCutPostion(0, progress);
						}
					} else {
						currProgress += step;
						if (currProgress >= totalSteps[1]) {
							currProgress = totalSteps[1];
						}
						float progress = innerWidth * currProgress
								/ totalSteps[2];
						innerGroup.setCutPostion(0, progress);
					}
				} else {
					currProgress += step;
					if (currProgress >= totalSteps[0]) {
						currProgress = totalSteps[0];
					}
					float progress = innerWidth * currProgress / totalSteps[2];
					innerGroup.setCutPostion(0, progress);
				}
				// Exact equality holds because the final clamp sets currProgress to exactly
				// totalSteps[2].
				if (currProgress == totalSteps[2]) {
					startMenuScene();
				}
			}
		});
	}
	/**
	 * 开启菜单场景
	 */
	private void startMenuScene() {
		this.startScene(MenuScene.class);
		finish();
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Closes this scene with no transition when a modifier reporting to this listener ends.
		this.overridePendingTransition(null, null);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the loading screen cannot be left early. Other key-downs go to the
		// base scene.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Every key-up is consumed, whatever the key.
		return true;
	}
}
