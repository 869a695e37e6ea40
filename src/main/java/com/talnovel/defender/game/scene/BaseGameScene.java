/*
 * Keeps scene-level references to the hero troop panel, the battlefield group, the top bar, the
 * store dialog and the success and failure dialogs, each behind a plain getter and setter so other
 * game objects can reach them through the scene. Nothing in the class creates, shows or releases
 * these objects. Every field stays null until its setter is called, so a getter called earlier
 * returns null.
 */
package com.talnovel.defender.game.scene;

import com.kk.entity.scene.MatchScene;
import com.talnovel.defender.game.dialog.GameFailBranchDialog;
import com.talnovel.defender.game.dialog.GameFailDialog;
import com.talnovel.defender.game.dialog.GameSuccessDialog;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.ui.UpBar;
import com.talnovel.defender.game.entity.ui.group.RampageGroup;
import com.talnovel.defender.pay.dialog.StoreDialog;

/**
 * Declared abstract, so it is used only through subclasses such as GameScene, which inherit these
 * slots.
 */
public abstract class BaseGameScene extends MatchScene {

	/**
	 * 走到游戏逻辑部分的主场景
	 */

	// 英雄部队的面板
	private RampageGroup mRampageGroup;

	// 战场
	private FightGroup mFightGroup;

	// 顶行条
	private UpBar mUpBar;

	// 游戏商店
	private StoreDialog mStoreDialog;

	// 关卡成功界面
	private GameSuccessDialog mSuccDialog;
	/**
	 * Branch counterpart of mSuccDialog; it uses the same GameSuccessDialog type, whereas the
	 * failure branch below has its own GameFailBranchDialog type.
	 */
	private GameSuccessDialog mSuccBranchDialog;

	// 关卡失败界面
	private GameFailDialog mFailDialog;
	private GameFailBranchDialog mFailBranchDialog;

	public RampageGroup getRampageGroup() {
		return mRampageGroup;
	}

	public void setRampageGroup(RampageGroup mRampageGroup) {
		this.mRampageGroup = mRampageGroup;
	}

	public FightGroup getFightGroup() {
		return mFightGroup;
	}

	public void setFightGroup(FightGroup pFightGroup) {
		this.mFightGroup = pFightGroup;
	}

	public UpBar getmUpBar() {
		return mUpBar;
	}

	public void setmUpBar(UpBar mUpBar) {
		this.mUpBar = mUpBar;
	}

	public StoreDialog getmStoreDialog() {
		return mStoreDialog;
	}

	public void setmStoreDialog(StoreDialog mStoreDialog) {
		this.mStoreDialog = mStoreDialog;
	}

	public GameSuccessDialog getmSuccDialog() {
		return mSuccDialog;
	}

	public void setmSuccDialog(GameSuccessDialog mSuccDialog) {
		this.mSuccDialog = mSuccDialog;
	}

	public GameSuccessDialog getmSuccBranchDialog() {
		return mSuccBranchDialog;
	}

	public void setmSuccBranchDialog(GameSuccessDialog mSuccBranchDialog) {
		this.mSuccBranchDialog = mSuccBranchDialog;
	}

	public GameFailDialog getmFailDialog() {
		return mFailDialog;
	}

	public void setmFailDialog(GameFailDialog mFailDialog) {
		this.mFailDialog = mFailDialog;
	}

	public GameFailBranchDialog getmFailBranchDialog() {
		return mFailBranchDialog;
	}

	public void setmFailBranchDialog(GameFailBranchDialog mFailBranchDialog) {
		this.mFailBranchDialog = mFailBranchDialog;
	}

}
