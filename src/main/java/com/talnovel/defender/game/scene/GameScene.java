/*
 * Runs one level from start to exit. On creation it takes the player object from the incoming
 * bundle, loads the map and CSV tables into per-scene maps, builds four stacked layers and hands
 * control to the UI layer's ready sequence. Start, pause, resume and end are forwarded to the
 * fight layer, and the layers read the tables and the player object back through the getters. A
 * restart replaces this scene with a new LevelGameScene carrying the same player object, and
 * leaving the scene saves skill and troop counts.
 */
package com.talnovel.defender.game.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.talnovel.defender.IConstant;
import com.talnovel.defender.game.bussiness.event.IGameCycle;
import com.talnovel.defender.game.bussiness.manager.TMXParse;
import com.talnovel.defender.game.layer.GameBgLayer;
import com.talnovel.defender.game.layer.GameDialogLayer;
import com.talnovel.defender.game.layer.GameFightLayer;
import com.talnovel.defender.game.layer.GameUiLayer;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.LogKlw;
import com.talnovel.defender.util.javacsv.CsvReaderUtil;
import com.talnovel.defender.vo.Vo_Player;

import java.util.HashMap;

public class GameScene extends BaseGameScene implements IConstant, IGameCycle {

	/**
	 * Bundle key under which the Vo_Player travels between scenes; onSceneCreate reads it and
	 * resetGame writes it.
	 */
	public static final String BUNDLE_KEY = "bundle_key";

	protected GameBgLayer mGameBgLayer;
	protected GameFightLayer mGameFightLayer;
	protected GameUiLayer mGameUiLayer;
	protected GameDialogLayer mGameDialogLayer;

	protected TMXParse mTmxParse;

	/**
	 * Each table maps a row key to that row's column-name-to-text map; wave rows are keyed by wave
	 * number as text, so wave 1 is under "1".
	 */
	protected HashMap<String, HashMap<String, String>> mTowerInfos;// 塔数据
	protected HashMap<String, HashMap<String, String>> mMonsterInfos;// 妖怪数据
	protected HashMap<String, HashMap<String, String>> mBarrierInfos;// 寻路障碍物
	protected HashMap<String, HashMap<String, String>> mLevelWavesInfos;// 当前关卡下每一波妖怪的信息

	private Vo_Player mVo_Player;

	@Override
	public void onSceneCreate(SceneBundle bundle) {
		super.onSceneCreate(bundle);

		// A Vo_Player must arrive under BUNDLE_KEY, because loadDataRes and onGameCreate read it
		// right after this.
		if (bundle != null) {
			mVo_Player = (Vo_Player) bundle.getObjectExtra(BUNDLE_KEY);
		}

		loadDataRes();
		onGameCreate();
		LogKlw.v("GameScene---onSceneCreate---");
		AudRes.pauseMusic("mfx/Main_BGMusic.mp3");
		AudRes.playMusic("mfx/Game_BGMusic.mp3");
	}

	/**
	 * 游戏开始加载数据
	 */
	protected void loadDataRes() {
		LogKlw.d("主题：" + mVo_Player.getTheme());
		LogKlw.d("关卡：" + mVo_Player.getLevelStr());

		// 解析具有主题特色的tmx文件
		mTmxParse = new TMXParse();
		mTmxParse.parseTMX(getActivity(), mVo_Player.getLevelStr());

		// 游戏开始时加载塔的数据
		mTowerInfos = CsvReaderUtil.readerTowerInfo(getActivity());

		// 游戏开始时加载怪物的数据
		mMonsterInfos = CsvReaderUtil.readerMonsterInfo(getActivity());
		// 游戏开始时加载寻路障碍物的数据
		mBarrierInfos = CsvReaderUtil.readerBarrierInfo(getActivity());

		// 游戏开始时加载当前关卡每一波的数据
		mLevelWavesInfos = CsvReaderUtil.readerLevelInfo(getActivity(), mVo_Player.getLevelStr());
		// The wave count is the number of rows in the level table, so a table keyed "1", "2", "3"
		// gives 3 waves.
		mVo_Player.setLevelWavesNum(mLevelWavesInfos.size());// 当前关卡的数据共有多少波

		// Starting coins come only from the wave "1" row; for example a level_coin of "450" sets
		// the coin to 450. That row and column must exist and hold an integer, or this step
		// throws.
		mVo_Player.setCoin(Integer.parseInt(
				mLevelWavesInfos.get("" + 1).get("level_coin")));// 游戏开始给玩家初始的金币，该值在CSV表中可配置

		LogKlw.d("关卡有多少波怪?：" + mVo_Player.getLevelWavesNum());

	}

	/**
	 * Each layer is created only if still null, so a subclass can build its own fight and UI
	 * layers before calling this and keep them.
	 */
	protected void onGameCreate() {

		// 地图层
		if (mGameBgLayer == null) {
			mGameBgLayer = new GameBgLayer(this, mVo_Player.getTheme());
			attachChild(mGameBgLayer);
		}

		// 战场层
		if (mGameFightLayer == null) {
			mGameFightLayer = new GameFightLayer(this);
			attachChild(mGameFightLayer);
		}

		// ui层
		if (mGameUiLayer == null) {
			mGameUiLayer = new GameUiLayer(this);
			attachChild(mGameUiLayer);
		}

		// 对话框层
		if (mGameDialogLayer == null) {
			mGameDialogLayer = new GameDialogLayer(this);
			attachChild(mGameDialogLayer);
		}

		// 设定层级
		mGameBgLayer.setZIndex(0);
		mGameFightLayer.setZIndex(1);
		mGameUiLayer.setZIndex(5);
		mGameDialogLayer.setZIndex(10);

		// 设定中心点坐标
		mGameBgLayer.setCentrePositionY(getCentreY());
		mGameFightLayer.setCentrePositionY(getCentreY());
		mGameUiLayer.setCentrePositionY(getCentreY());
		mGameDialogLayer.setCentrePositionY(getCentreY());

		sortChildren();

		readyGo();
	}

	public void readyGo() {
		mGameUiLayer.readyGo();
	}

	@Override
	public void onSceneResume() {
		super.onSceneResume();
		LogKlw.v("GameScene---onSceneResume---");
	}

	@Override
	public void onScenePause() {
		super.onScenePause();
		// Pausing the scene also pauses the fight layer, so the battle stops while the scene is
		// paused.
		pauseGame();
		LogKlw.v("GameScene---onScenePause---");
	}

	@Override
	public void onSceneDestroy() {
		super.onSceneDestroy();
		LogKlw.v("GameScene---onSceneDestroy---");
		mGameUiLayer.getmDownBar().getmSkillGroup().saveAllPropNum(); // 关卡退出的时候，保存这局的技能数量
		mGameUiLayer.getmDownBar().getmRampageGroup().saveRampageNum(); // 关卡退出的时候，保存这局的士兵数量
	}

	@Override
	public void startGame() {
		mGameFightLayer.startGame();
	}

	@Override
	public void resetGame() {
		SceneBundle bundle = new SceneBundle();
		bundle.putObjectExtra(BUNDLE_KEY, mVo_Player);
		startScene(LevelGameScene.class, bundle);
		// The new scene reloads its data from the same Vo_Player, resetting its wave count and
		// coins, and this scene is then closed.
		finish();
	}

	@Override
	public void resumeGame() {
		mGameFightLayer.resumeGame();
	}

	@Override
	public void pauseGame() {
		mGameFightLayer.pauseGame();
	}

	@Override
	public void endGame() {
		mGameFightLayer.endGame();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and never reaches the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public GameBgLayer getGameBgLayer() {
		return mGameBgLayer;
	}

	public GameFightLayer getGameFightLayer() {
		return mGameFightLayer;
	}

	public GameUiLayer getGameUiLayer() {
		return mGameUiLayer;
	}

	public GameDialogLayer getGameDialogLayer() {
		return mGameDialogLayer;
	}

	public TMXParse getTmxParse() {
		return mTmxParse;
	}

	public HashMap<String, HashMap<String, String>> getTowerInfos() {
		return mTowerInfos;
	}

	public HashMap<String, HashMap<String, String>> getMonsterInfos() {
		return mMonsterInfos;
	}

	public HashMap<String, HashMap<String, String>> getLevelWavesInfos() {
		return mLevelWavesInfos;
	}

	public HashMap<String, HashMap<String, String>> getBarrierInfos() {
		return mBarrierInfos;
	}

	public Vo_Player getVo_Player() {
		return mVo_Player;
	}

}
