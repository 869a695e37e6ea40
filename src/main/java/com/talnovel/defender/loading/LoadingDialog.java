/*
 * Loading overlay whose progress bar fills over a fixed number of updates and closes only once
 * loading is reported done. The constructor lays out background, caption and bar track, then wraps
 * an animated bar in a clipping group whose visible part starts at zero. A per-frame update
 * handler widens the clip. When the bar is full and setLoadOver(true) has been called, cancel()
 * hides the dialog and calls SceneMgr's afterLoadRes.
 */
package com.talnovel.defender.loading;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.scene.Scene;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.CutGroupReferenceSelf;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.util.LogKlw;

public class LoadingDialog extends DialogGroup {
	private SceneMgr mSceneMgr;

	// 步长
	private final byte step = 1;// 数字越大,步长越大,增长速度越快
	// 总步
	private final int totalStep = 130;// 总步数
	// 已走步
	private int currProgress;// 已经走的步数

	// 增加的宽
	private float innerWidth;
	// 实际进度组
	private CutGroupReferenceSelf innerGroup;
	// 是否记载完毕
	private boolean isLoadOver;

	public LoadingDialog(SceneMgr pSceneMgr, Scene pParent) {
		super(pParent, 0);
		mSceneMgr = pSceneMgr;

		// 背景
		PackerSprite loadBg = new PackerSprite("loading_bg",
				getVertexBufferObjectManager());
		loadBg.setCentrePosition(getWidthHalf(), getHeightHalf());
		attachChild(loadBg);

		// 加载文字
		PackerSprite loadWord = new PackerSprite("loading_word",
				getVertexBufferObjectManager());
		loadWord.setCentrePosition(loadBg.getWidthHalf(),
				loadBg.getHeightHalf() + 100);
		attachChild(loadWord);

		// 进度条背景
		PackerSprite progressDown = new PackerSprite("common_ui_jindut_d",
				mVertexBufferObjectManager);

		// 进度条位于加载文字下方
		progressDown.setCentrePosition(getCentreX(), loadWord.getBottomY()
				+ 13);
		// 内部实际进度
		PackerAnimatedSprite progressInner = new PackerAnimatedSprite(0, 0,
				"common_ui_jindut_g", mVertexBufferObjectManager);
		progressInner.animate(150);

		// The clip group sits at the track's position and matches the inner bar's size, so
		// innerWidth is the full-bar value that onUpdate scales.
		innerGroup = new CutGroupReferenceSelf(progressDown.getX(),
				progressDown.getY(), progressInner.getWidth(), progressInner
						.getHeight(), pParent);
		innerGroup.attachChild(progressInner);
		innerWidth = innerGroup.getWidth();

		// A zero cut hides the bar until the first update.
		innerGroup.setCutPostion(0, 0);
		attachChild(progressDown);
		attachChild(innerGroup);

		initEvent();
	}

	/**
	 * 显示Dialog
	 */
	@Override
	public void show() {
		super.show();
		LogKlw.i("LoadingDialog ==== show");
	}

	/**
	 * 取消Dialog
	 */
	@Override
	public void cancel() {
		// Every route that cancels this dialog also ends the load in SceneMgr through
		// afterLoadRes.
		super.cancel();
		// 设置全局加载状态
		mSceneMgr.afterLoadRes();
		LogKlw.i("LoadingDialog ==== cancel");
	}

	private void initEvent() {
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// One step per update call, ignoring pSecondsElapsed, so filling takes at least
				// 130 updates.
				currProgress += step;
				if (currProgress >= totalStep) {
					currProgress = totalStep;
				}
				// 加载资源全部完成
				if (currProgress == totalStep && isLoadOver) {
					// Both conditions are needed: a fast load still waits for the bar to fill, and
					// a full bar waits for setLoadOver(true).
					cancel();
				}
				// Width scales linearly, e.g. 65 of 130 steps shows half of innerWidth.
				float progress = innerWidth * currProgress / totalStep;

				innerGroup.setCutPostion(0, progress);
			}
		});
	}

	public boolean isLoadOver() {
		return isLoadOver;
	}

	/**
	 * Until the loader sets this to true, the dialog stays open at full progress.
	 */
	public void setLoadOver(boolean isLoadOver) {
		this.isLoadOver = isLoadOver;
	}

}
