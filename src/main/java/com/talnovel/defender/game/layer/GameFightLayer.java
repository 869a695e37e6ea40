/*
 * Runs the battle layer. Each frame it scales the elapsed time and, unless paused, pushes a
 * game-logic pass to the children that handle one. It also hosts the fight group that updateMap
 * builds. Pause follows two flags, one for the pause button and one for the pause menu dialog, and
 * each change is copied to the skill group's cooldown status. Touches on the layer itself cancel
 * selections or mark a forbidden spot.
 */
package com.talnovel.defender.game.layer;

import com.kk.entity.IEntity;
import com.kk.entity.sprite.Sprite;
import com.kk.input.touch.TouchEvent;
import com.kk.res.RegionRes;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.game.base.TdUpdatePackerLayer;
import com.talnovel.defender.game.bussiness.event.IGameCycle;
import com.talnovel.defender.game.bussiness.handler.ITdUpdateHandler;
import com.talnovel.defender.game.dialog.PauseDialog;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.select.SelectForbidden;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.res.AudRes;

public class GameFightLayer extends TdUpdatePackerLayer implements IGameCycle {
	public boolean mPauseButtonPause = false;
	public boolean mPauseMenuDialogPause = false;
	private Sprite mBgSprite;
	private GameScene mGameScene;
	private SelectForbidden mSelectForbidden;
	private FightGroup mFightGroup;

	private float mTimeScale = 1.0f;
	private boolean mPause = false;

	private int mPauseState = 0;

	public GameFightLayer(GameScene pScene) {
		super(pScene);
		mGameScene = pScene;
		setIgnoreTouch(false);

		mSelectForbidden = new SelectForbidden(this);
	}

	// 重建战斗组
	protected void updateMap(String pBgRegion, String pTmxName) {
		// Any previous fight group is detached first, so calling this again replaces the battle
		// rather than stacking two groups.
		if (mFightGroup != null) {
			detachChild(mFightGroup);
			mFightGroup = null;
		}
		mFightGroup = new FightGroup(getScene(), this);
		// Children of the group are set to take part in the game-logic pass.
		mFightGroup.setChildrenIgnoreTdUpdate(false);
		attachChild(mFightGroup);
	}

	private void updataBgSprite(String pBgRegion) {
		// 背景
		if (mBgSprite != null) {
			detachChild(mBgSprite);
			mBgSprite = null;
		}
		mBgSprite = new Sprite(0, 0, RegionRes.getRegion(pBgRegion),
				getVertexBufferObjectManager());
		mBgSprite.setCentrePosition(getWidthHalf(), getHeightHalf());
		attachChild(mBgSprite);
	}

	// 设置场景时间比例
	public void setTimeScale(float pTimeScale) {
		mTimeScale = pTimeScale;
	}

	// 是否处于暂停状态
	public boolean isPause() {
		return mPause;
	}

	public void setPause(boolean pPause) {
		mPause = pPause;
		mGameScene.getGameUiLayer().getmDownBar().getmSkillGroup()
				.setCDStatus(mPause);
	}

	// 获得场景时间比例
	public float getTimeScale() {
		return mTimeScale;
	}

	public boolean isPauseButtonPause() {
		return mPauseButtonPause;
	}

	public void setPauseButtonPause(boolean pPauseButtonPause) {
		this.mPauseButtonPause = pPauseButtonPause;
		// Pause stays on while either flag is set: with both true, clearing the button flag leaves
		// the game paused until the dialog flag is cleared too.
		if (!mPauseButtonPause && !mPauseMenuDialogPause) {
			setPause(false);
		} else {
			setPause(true);
		}
	}

	public boolean isPauseMenuDialogPause() {
		return mPauseMenuDialogPause;
	}

	public void setPauseMenuDialogPause(boolean pPauseMenuDialogPause) {
		this.mPauseMenuDialogPause = pPauseMenuDialogPause;
		if (!mPauseButtonPause && !mPauseMenuDialogPause) {
			setPause(false);
		} else {
			setPause(true);
		}
	}

	// 设置屏幕更新（如果外部需要调用 请调用super）
	@Override
	public void onManagedUpdate(final float pSecondsElapsed) {
		// At a time scale of 2, a 0.016 s frame becomes 0.032 s for both the logic pass and the
		// base update.
		float lSecondsElapsedXTimeScale = pSecondsElapsed * mTimeScale;
		if (!mPause) {
			// 游戏逻辑更新
			onTdUpdate(0, lSecondsElapsedXTimeScale);
		}

		// The base update still runs while paused, with the scaled time, so only the game-logic
		// pass stops.
		super.onManagedUpdate(lSecondsElapsedXTimeScale);
	}

	// 增加时间参数的更新方法
	@Override
	public void onTdUpdate(final int pId, final float pSecondsElapsed) {
		super.onTdUpdate(pId, pSecondsElapsed);
		if (this.getChildren() != null) {
			SmartList<IEntity> ltEntityKids = this.getChildren();
			// The count is read once, so a child attached during the pass is not reached until the
			// next one.
			final int ltEntityCount = ltEntityKids.size();
			for (int ltEntityIndex = 0; ltEntityIndex < ltEntityCount; ltEntityIndex++) {
				IEntity ltEntityKid = ltEntityKids.get(ltEntityIndex);
				if (ltEntityKid instanceof ITdUpdateHandler) {
					((ITdUpdateHandler) ltEntityKid).onTdUpdate(pId,
							pSecondsElapsed);
				}
			}
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// One touch closes one thing: an open tower selection first, then an attack range, and
			// the fault sound and marker appear only when neither is showing.
			if (mFightGroup.getSelectMgr().isShow()) {
				mFightGroup.cancleSelectTowerGroup();
			} else {
				if (mFightGroup.isAttackRangeShowing()) {
					mFightGroup.cancelAttackRangeGroup();
				} else {
					AudRes.playSound("mfx/Items_SelectFault.mp3");
					mSelectForbidden.show(pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		}
		return true;
	}

	@Override
	public GameScene getScene() {
		return (GameScene) super.getScene();
	}

	@Override
	public void resetGame() {
	}

	@Override
	public void startGame() {
		mFightGroup.startGame();
	}

	@Override
	public void resumeGame() {

	}

	@Override
	public void pauseGame() {
		// The pause dialog opens only when not already paused, so repeated calls do not stack
		// dialogs.
		if (!mPause) {
			PauseDialog mPauseDialog = new PauseDialog(
					mGameScene.getGameDialogLayer());
			mPauseDialog.show();
		}
	}

	@Override
	public void endGame() {

	}

}
