/*
 * Scene that hosts the level screen: it builds background, UI and dialog layers, then chooses a
 * dialog to pop up from the bundle it was started with and the player's power. It also runs an
 * offline power-regeneration clock. savePowerData stores the bar's remaining countdown in seconds
 * and the wall-clock time on pause and destroy, and onSceneResume reads both back, grants power
 * for the time away and resets or shortens the countdown. init must run before either of these,
 * since it creates the layers and the shared date format they use.
 */
package com.talnovel.defender.level.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.entity.scene.MatchScene;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.level.LevelConstant;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.dialog.ready.TowerReadyGroup;
import com.talnovel.defender.level.layer.LevelBgLayer;
import com.talnovel.defender.level.layer.LevelDialogLayer;
import com.talnovel.defender.level.layer.LevelMapLayer;
import com.talnovel.defender.level.layer.LevelUiLayer;
import com.talnovel.defender.level.map.MapBaseGroup;
import com.talnovel.defender.level.map.MapList;
import com.talnovel.defender.loading.LoadingDialog;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.util.LogKlw;
import com.talnovel.defender.vo.Vo_Player;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LevelScene extends MatchScene implements LevelConstant {

	// 关卡场景
	public static final String LEVELSCENE_BUNDLE_KEY = "levelscene_bundle_key";
	// 关卡背景层
	private LevelBgLayer mLevelBgLayer;
	// 关卡ui层
	private LevelUiLayer mLevelUiLayer;
	// 弹出层
	private LevelDialogLayer mLevelDialogLayer;
	// 地图组
	private MapBaseGroup mMapBaseGroup;
	// 玩家状态
	private Vo_Player mVo_Player;

	// 塔卡界面
	private TowerCardDialog mTowerCardDialog;
	// 商店界面
	private StoreDialog mStoreDialog;
	// 获取更多体力界面
	private PowerDialog mPowerDialog;
	// 塔准备界面
	private TowerReadyGroup mTowerRreadyGroup;

	// 关卡地图层
	private LevelMapLayer mLevelMapLayer;
	// 地图列表
	private MapList mMapList;

	// 体力的系统时间
	private SimpleDateFormat mSimpleDateFormat;
	/**
	 * Timestamp text written by savePowerData, or the string "1" when no time has been saved yet.
	 */
	private String mSaveTime;
	private String mCurrentTime;

	@Override
	public void onSceneCreate(SceneBundle pBundle) {
		super.onSceneCreate(pBundle);
		init();
		// The hearts must exist before autoShowDialog checks the power (onSceneResume comes later).
		mLevelUiLayer.getmPowerBarGroup().setPowerSprite();

		// 自动弹出对话框
		autoShowDialog(pBundle);
		AudRes.playMusic("mfx/Main_BGMusic.mp3");
		AudRes.pauseMusic("mfx/Game_BGMusic.mp3");
		LogKlw.i("LevelScene---onSceneCreate---");
	}

	/**
	 * With a bundle, a false checkPower leads to the tower card dialog for the bundled level, and
	 * a true one opens the power dialog. Without a bundle, only the persisted store flag is
	 * consulted.
	 */
	private void autoShowDialog(SceneBundle pBundle) {

		if (pBundle != null) {

			if (!mLevelUiLayer.getmPowerBarGroup().checkPower()) {// 体力充足
				mVo_Player = (Vo_Player) pBundle
						.getObjectExtra(LEVELSCENE_BUNDLE_KEY);
				String level = mVo_Player.getLevelStr();
				// parseInt throws NumberFormatException if the level string is not a plain
				// integer, which would abort scene creation.
				int intLevel = Integer.parseInt(level);
				int theme = mVo_Player.getTheme();
				boolean isBranch = mVo_Player.ismIsBranch();

				if (mVo_Player.ismIsAuto()) {// 自动弹出
					// The auto flag is cleared on the bundled player object before showing, so
					// that object triggers the card dialog only once.
					mVo_Player.setmIsAuto(false);
					new TowerCardDialog(mLevelDialogLayer, intLevel , theme , isBranch).show();
				}
			} else {// 体力值不足
				new PowerDialog(mLevelDialogLayer).show();
			}
		} else {// 无数据传递
			boolean flag = DataUtil.getAutoShowStoreDialog(getActivity());
			if (flag) {
				// The persisted flag is cleared before the store opens, so the store pops up once
				// each time the flag is set to true.
				DataUtil.setAutoShowStoreDialog(getActivity(), false);
				new StoreDialog(mLevelDialogLayer, "").show();
			}
		}
	}

	private void init() {

		mLevelBgLayer = new LevelBgLayer(this);
		mLevelBgLayer.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mLevelBgLayer);

		mLevelUiLayer = new LevelUiLayer(this);
		mLevelUiLayer.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mLevelUiLayer);

		mLevelDialogLayer = new LevelDialogLayer(this);
		this.setmLevelDialogLayer(mLevelDialogLayer);
		attachChild(mLevelDialogLayer);

		// Second-resolution pattern shared by savePowerData and onSceneResume; stored time strings
		// must parse with it.
		mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();
		try {
			// 获取玩家体力恢复的时间
			mSaveTime = DataUtil.getSystemTime(getActivity());
			// The current time goes through format and parse, so both dates drop milliseconds and
			// the gap is in whole seconds.
			mCurrentTime = mSimpleDateFormat.format(new Date());
			if (!mSaveTime.equals("1")) {// 判断系统时间是否是第一次进入
				Date d1 = mSimpleDateFormat.parse(mSaveTime);
				Date d2 = mSimpleDateFormat.parse(mCurrentTime);

				long difftime = d2.getTime() - d1.getTime();
				// A zero or negative gap, for example after the device clock moved back, leaves
				// power and countdown untouched.
				if (difftime > 0) {
					long difftimeSecond = difftime / 1000;

					int saveTotalTime = DataUtil
							.getGetPowerTotalTime(getActivity());
					int lastPowerNum = DataUtil.getPowerTotalNum(getActivity());

					// Away longer than the remaining countdown: one point per full 10 minutes
					// away, at least 1 and at most 5. For a saved 200 s, being away 500 s gives 1
					// point, 1900 s gives 1900/600 = 3 points, and 4000 s gives 6, capped to 5.
					if (difftimeSecond > saveTotalTime) {
						int time = 0;
						if (difftimeSecond > 10 * 60) {
							time = (int) (difftimeSecond / (10 * 60));
							if (time > 5) {
								time = 5;
							}
							// Each point is written to storage and added to the bar one at a time.
							for (int i = 0; i < time; i++) {
								lastPowerNum = lastPowerNum + 1;

								DataUtil.setPowerTotalNum(getActivity(),
										lastPowerNum);
								mLevelUiLayer.getmPowerBarGroup().addPower();
							}
						} else {
							lastPowerNum = lastPowerNum + 1;
							DataUtil.setPowerTotalNum(getActivity(),
									lastPowerNum);
							mLevelUiLayer.getmPowerBarGroup().addPower();
						}

						// After any grant the countdown restarts at 9:59 instead of carrying over
						// leftover seconds.
						mLevelUiLayer.getmPowerBarGroup().setmMinute(9);
						mLevelUiLayer.getmPowerBarGroup().setmSecond(59);

					} else {
						// Still counting down: subtract the time away, e.g. saved 300 s and away
						// 120 s leaves 180 s, shown as 3:00.
						int totalTime = (int) (saveTotalTime - difftimeSecond);
						int minute = totalTime / 60;
						int second = totalTime % 60;
						mLevelUiLayer.getmPowerBarGroup().setmMinute(minute);
						mLevelUiLayer.getmPowerBarGroup().setmSecond(second);
					}

				}
			}
			// Redraws the hearts from the updated count; a ParseException skips this along with
			// the regeneration.
			mLevelUiLayer.getmPowerBarGroup().setPowerSprite();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		LogKlw.i("LevelScene---onSceneResume---");

	}

	@Override
	public void onScenePause() {
		super.onScenePause();
		// Saving on both pause and destroy keeps the stored time at the last moment the scene left
		// the foreground.
		savePowerData();
		LogKlw.i("LevelScene---onScenePause---");

	}

	@Override
	public void onSceneDestroy() {
		super.onSceneDestroy();
		savePowerData();
		LogKlw.i("LevelScene---onSceneDestroy---");

	}

	public void updateOpenLevel() {
		mLevelBgLayer.updateOpenLevel();
	}

	private void savePowerData() {
		// The countdown is stored as total seconds, e.g. 4:30 becomes 270, which onSceneResume
		// compares with the seconds spent away.
		int minute = mLevelUiLayer.getmPowerBarGroup().getmMinute();
		int second = mLevelUiLayer.getmPowerBarGroup().getmSecond();

		// 保存玩家总共耗费时间
		DataUtil.setGetPowerTotalTime(getActivity(), minute * 60 + second);
		// 保存玩家的系统时间
		DataUtil.setSystemTime(getActivity(),
				mSimpleDateFormat.format(new Date()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = true;
		// Back with no dialog open goes to MenuScene unless the loading dialog is showing. With
		// dialogs open, all of them are detached at once. Back is reported as handled even when it
		// is ignored during loading.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 弹出层没有创建对话框
			if (mLevelDialogLayer.getChildCount() == 0) {
				// 是否加载界面在显示
				LoadingDialog aLoadingDialog = SceneMgr.getInstance().getLoadingDialog();
				if (aLoadingDialog == null || !aLoadingDialog.isShowing()) {
					SceneMgr.getInstance().startScene(this, 1, MenuScene.class, 0);
				}
			} else {
				mLevelDialogLayer.detachChildren();
			}
		} else {
			// Other keys go to the base scene, whose result is returned.
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	public LevelUiLayer getmLevelUiLayer() {
		return mLevelUiLayer;
	}

	public void setmLevelUiLayer(LevelUiLayer mLevelUiLayer) {
		this.mLevelUiLayer = mLevelUiLayer;
	}

	public LevelBgLayer getLevelBgLayer() {
		return mLevelBgLayer;
	}

	public void setmLevelBgLayer(LevelBgLayer mLevelBgLayer) {
		this.mLevelBgLayer = mLevelBgLayer;
	}

	public LevelDialogLayer getmLevelDialogLayer() {
		return mLevelDialogLayer;
	}

	public void setmLevelDialogLayer(LevelDialogLayer mLevelDialogLayer) {
		this.mLevelDialogLayer = mLevelDialogLayer;
	}

	/**
	 * mMapBaseGroup, the dialog fields, mTowerRreadyGroup, mLevelMapLayer and mMapList are never
	 * assigned inside this class; these accessors hold only what callers set, and return null
	 * until then.
	 */
	public MapBaseGroup getmMapBaseGroup() {
		return mMapBaseGroup;
	}

	public void setmMapBaseGroup(MapBaseGroup mMapBaseGroup) {
		this.mMapBaseGroup = mMapBaseGroup;
	}

	public TowerCardDialog getmTowerCardDialog() {
		return mTowerCardDialog;
	}

	public void setmTowerCardDialog(TowerCardDialog mTowerCardDialog) {
		this.mTowerCardDialog = mTowerCardDialog;
	}

	public StoreDialog getmStoreDialog() {
		return mStoreDialog;
	}

	public void setmStoreDialog(StoreDialog mStoreDialog) {
		this.mStoreDialog = mStoreDialog;
	}

	public PowerDialog getmPowerDialog() {
		return mPowerDialog;
	}

	public void setmPowerDialog(PowerDialog mPowerDialog) {
		this.mPowerDialog = mPowerDialog;
	}

	public TowerReadyGroup getmTowerRreadyGroup() {
		return mTowerRreadyGroup;
	}

	public void setmTowerRreadyGroup(TowerReadyGroup mTowerRreadyGroup) {
		this.mTowerRreadyGroup = mTowerRreadyGroup;
	}

	public LevelMapLayer getmLevelMapLayer() {
		return mLevelMapLayer;
	}

	public void setmLevelMapLayer(LevelMapLayer mLevelMapLayer) {
		this.mLevelMapLayer = mLevelMapLayer;
	}

	public MapList getmMapList() {
		return mMapList;
	}

	public void setmMapList(MapList mMapList) {
		this.mMapList = mMapList;
	}
	
}
