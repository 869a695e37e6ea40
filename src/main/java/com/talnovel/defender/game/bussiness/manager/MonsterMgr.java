/*
 * Spawns a level's monsters wave by wave and ends the level in victory once the last wave is
 * cleared. One auto-resetting timer, registered on the fight group by startCreateMonsters, drives
 * everything. Each tick pops the next queued monster of the current wave and builds it. Once the
 * queue is empty, the timer waits until the monster list is empty before loading the next wave or,
 * after the final wave, unregistering itself and running the success flow. Each monster walks a
 * path through every road centre in list order. The success flow rates the result in stars from
 * the remaining life hearts and keeps the best rating stored.
 */
package com.talnovel.defender.game.bussiness.manager;

import android.util.Log;

import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.modifier.PathModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.DialogAnimatedSpineSprite;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.game.dialog.GameSuccessBranchDialog;
import com.talnovel.defender.game.dialog.GameSuccessDialog;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterAiKuDeYouLing;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterBianBianTou;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterBingJing;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterBoss;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterChunGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterDaDaGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterDaTouYing;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterDaZuiNiao;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterDongGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterEnergy;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterFeiNiao;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterGuoZiLi;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterHeiYing;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterHuaYao;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterNianGaoGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterPangHu;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterQiQiuGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterQieZiGui;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterQiuGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterSiYeCao;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterTouKuiGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoEMo;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoGui;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoQiuGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoXiaoGuai;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterXiaoYao;
import com.talnovel.defender.game.entity.road.IRoad;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Monster;
import com.talnovel.defender.game.vo.data.Vo_PerWaveInfo;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.util.LogKlw;
import com.talnovel.defender.vo.Vo_Player;
import com.talnovel.defender.MainActivity;

import java.util.HashMap;

/**
 * 怪物管理器
 */
public class MonsterMgr implements GameConstant {

	// ===========================================================
	// Constants
	// ===========================================================
	public static MainActivity actInstance;
	// ===========================================================
	// Fields
	// ===========================================================
	private GameScene mGameScene;
	private FightGroup mFightGroup;

	/** * 怪物波数，默认为1 */
	private int mWaveCount = 1;
	/** * 当前怪物数量 */
	private int mCurrentMonsterCount = 0;
	/**
	 * Monsters created here are appended to this list; its emptiness gates both the next wave and
	 * the victory check.
	 */
	private SmartList<IMonster> mMonsters;

	/** * 怪物刷新地点底部动画 */
	private DialogAnimatedSpineSprite mCreateMonsterEfBottom;
	/** 怪物刷新地点顶部动画 */
	private DialogAnimatedSpineSprite mCreateMonsterEfTop;

	/**
	 * Per-monster data table from the scene, handed to every wave's info object.
	 */
	private HashMap<String, HashMap<String, String>> mMonsterInfos;
	/**
	 * Queue of monsters for the wave numbered mWaveCount. createSingleMonster drains it from the
	 * front, and it is replaced by a fresh object when the wave advances.
	 */
	private Vo_PerWaveInfo mVo_PerWaveInfo;

	/**
	 * Spawn timer: it starts at 2.5 s, each spawn resets its period to that monster's interval,
	 * and it returns to 2.5 s when a new wave loads.
	 */
	private TimerHandler mTimerHandler;
	// ===========================================================
	// Constructors
	// ===========================================================

	public MonsterMgr(GameScene pGameScene, FightGroup pFightGroup) {
		mGameScene = pGameScene;
		mFightGroup = pFightGroup;
		mMonsters = new SmartList<IMonster>();

		// The two spawn-flash animations sit in different layers of the fight group and are reused
		// for every spawn rather than created per monster.
		mCreateMonsterEfBottom = new DialogAnimatedSpineSprite(
				"chusheng_guang2_guang",
				mGameScene.getVertexBufferObjectManager(),
				mFightGroup.getBarrierTowerGroup());
		mCreateMonsterEfTop = new DialogAnimatedSpineSprite("chusheng_guang_guang",
				mGameScene.getVertexBufferObjectManager(),
				mFightGroup.getMonsterGroup());

		mMonsterInfos = mGameScene.getMonsterInfos();
		// Wave 1 is loaded here, so the first timer tick already has monsters to spawn.
		mVo_PerWaveInfo = new Vo_PerWaveInfo(
				mGameScene.getLevelWavesInfos(), mMonsterInfos, mWaveCount);
		// mTimerCallback is a field initializer, so it is already set when this line runs even
		// though it is declared at the end of the class.
		mTimerHandler = new TimerHandler(2.5f, true, mTimerCallback);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public SmartList<IMonster> getMonsters() {
		// Returns the field itself, so changes callers make to this list affect the wave and
		// victory checks.
		return mMonsters;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * 开始派小怪
	 */
	public void startCreateMonsters() {
		// 注册timer
		mFightGroup.registerMyUpdateHandler(mTimerHandler);
	}

	/**
	 * Called once, when the last wave is cleared. Non-branch levels other than "05" show the
	 * normal success dialog, update the main star record, turn auto mode off and return. Branch
	 * levels and level "05" fall through to the branch dialog and the branch star record, and turn
	 * auto mode on instead.
	 */
	private void doGameSuccess() {
		// The number of life hearts left decides the star rating on both paths.
		int hubaLife = mFightGroup.getHuba().getLifeHeartNum();
		Vo_Player vo_Player = mGameScene.getVo_Player();
		boolean isBranch = vo_Player.ismIsBranch();
		if (!isBranch) {
			String levelStr = vo_Player.getLevelStr();

			// Level "05" only shows a toast here, then continues into the branch flow below, so
			// its stars are saved in the branch record.
			if ("05".equals(levelStr)) {
				Log.d("devlog", levelStr);
				com.talnovel.defender.MainActivity.mAcitivity.toastOnUIThread("恭喜您已通关");
				// 继续执行下方的支线胜利流程
			} else {
				AudRes.playSound("mfx/Items_Higher_Perfect.mp3");
				// 弹出游戏胜利弹框。
				GameSuccessDialog succDialog = new GameSuccessDialog(
						mGameScene.getGameUiLayer());
				 
				// Stars: 10 or more hearts give 3, 6 to 9 give 2, and anything else, including 0,
				// stays at 1. For example, 7 hearts give 2 stars.
				int starNum = 1;
				if (hubaLife >= 10) {
					starNum = 3;
				} else if (hubaLife >= 6 && hubaLife <= 9) {
					starNum = 2;
				} else if (hubaLife >= 1 && hubaLife <= 5) {
					starNum = 1;
				}
				
				vo_Player.setmIsAuto(false);
				
				// The level string is parsed as an int, so "05" becomes 5; a non-numeric string
				// throws NumberFormatException.
				int passStar = DataUtil.getPassStar(mGameScene.getActivity(), Integer.parseInt(vo_Player.getLevelStr()));
				
				int passStarTemp = passStar;
				
				// This is the new rating minus the stored best, so adding it makes passStar equal
				// starNum. Example: stored 1, earned 3 gives diamondValue 2 and passStar 3. Stored
				// 3, earned 2 gives diamondValue -1, so passStar is restored to 3 below and the
				// record never drops.
				int diamondValue=starNum-passStar;
				
				passStar+=diamondValue;
				
				int value=0;
				
				// value copies diamondValue when it is 1, 2 or 3 and is 0 otherwise. It is passed
				// to createStar with the star count.
				if (diamondValue==1) {
					value =1;
					
				} else if (diamondValue==2) {
					value =2;
					
				} else if (diamondValue==3) {
					value =3;
					
				} else if (diamondValue<=0) {
					value =0;
					passStar=passStarTemp;
				}
				
				// The record is written back even when it is unchanged.
				DataUtil.setPassStar(mGameScene.getActivity(), Integer.parseInt(vo_Player.getLevelStr()), passStar);

				succDialog.createStar(starNum,value);
				succDialog.show();
				// Returning here keeps the main path from also running the branch flow below.
				return;
			}

		}
		AudRes.playSound("mfx/Items_Higher_Perfect.mp3");
		// The branch path sets auto mode to true, the opposite of the main path.
		vo_Player.setmIsAuto(true);
		// 弹出游戏胜利弹框。
		GameSuccessBranchDialog succBranchDialog = new GameSuccessBranchDialog(
				mGameScene.getGameUiLayer());
		int starNum = 1;
		if (hubaLife >= 10) {
			starNum = 3;
		} else if (hubaLife >= 6 && hubaLife <= 9) {
			starNum = 2;
		} else if (hubaLife >= 1 && hubaLife <= 5) {
			starNum = 1;
		}

		// Same rating and best-keeping arithmetic as above, but it reads and writes the branch
		// star record.
		int passStar = DataUtil.getBranchPassStar(mGameScene.getActivity(), Integer.parseInt(vo_Player.getLevelStr()));
		
		int passStarTemp = passStar;
		
		int diamondValue=starNum-passStar;
		
		passStar+=diamondValue;
		
		int value=0;
		
		if (diamondValue==1) {
			value =1;
			
		} else if (diamondValue==2) {
			value =2;
			
		} else if (diamondValue==3) {
			value =3;
			
		} else if (diamondValue<=0) {
			value =0;
			passStar=passStarTemp;
		}
		
		DataUtil.setBranchPassStar(mGameScene.getActivity(), Integer.parseInt(vo_Player.getLevelStr()), passStar);
		succBranchDialog.createStar(starNum,value);
		succBranchDialog.show();

	}

	/**
	 * 产生一只怪
	 */
	public void createSingleMonster() {
		// 取出一只怪物
		Vo_Monster aVo_Monster = mVo_PerWaveInfo.getMonsterList()
				.getFirst();
		// 删除刚刚取出的怪物，防止被重复取出创建
		mVo_PerWaveInfo.getMonsterList().removeFirst();

		// 重设timer的间隔
		mTimerHandler.setTimerSeconds(aVo_Monster.getIntervalTime());

		// 创建怪物
		BaseMonster aMonster = null;

		// getFirst above runs without an emptiness check, so callers must ensure the queue is
		// non-empty; the timer callback checks this first. An unknown type code leaves aMonster
		// null: the queue entry is still consumed and the timer interval still changed, but
		// nothing spawns.
		int type = aVo_Monster.getType();

		switch (type) {
		case 101:
			aMonster = new MonsterDaTouYing(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 102:
			aMonster = new MonsterBianBianTou(aVo_Monster,
					mGameScene, mFightGroup);
			break;
		case 103:
			aMonster = new MonsterQiQiuGuai(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 104:
			aMonster = new MonsterSiYeCao(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 105:
			aMonster = new MonsterXiaoQiuGuai(aVo_Monster,
					mGameScene, mFightGroup);
			break;
		case 106:
			aMonster = new MonsterXiaoXiaoGuai(aVo_Monster,
					mGameScene, mFightGroup);
			break;
		case 107:
			aMonster = new MonsterXiaoYao(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 108:
			aMonster = new MonsterHuaYao(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 201:
			aMonster = new MonsterFeiNiao(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 202:
			aMonster = new MonsterHeiYing(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 203:
			aMonster = new MonsterAiKuDeYouLing(aVo_Monster,
					mGameScene, mFightGroup);
			break;
		case 204:
			aMonster = new MonsterGuoZiLi(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 205:
			aMonster = new MonsterQieZiGui(aVo_Monster,
					mGameScene, mFightGroup);
			break;
		case 206:
			aMonster = new MonsterNianGaoGuai(aVo_Monster,
					mGameScene, mFightGroup);
			break;
		case 207:
			aMonster = new MonsterXiaoGui(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 301:
			aMonster = new MonsterDaZuiNiao(aVo_Monster,
					mGameScene, mFightGroup);
			break;
		case 302:
			aMonster = new MonsterDaDaGuai(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 303:
			aMonster = new MonsterPangHu(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 304:
			aMonster = new MonsterTouKuiGuai(aVo_Monster,
					mGameScene, mFightGroup);
			break;
		case 305:
			aMonster = new MonsterXiaoEMo(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 306:
			aMonster = new MonsterChunGuai(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 307:
			aMonster = new MonsterXiaGuai(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 308:
			aMonster = new MonsterQiuGuai(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 309:
			aMonster = new MonsterDongGuai(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 310:
			aMonster = new MonsterBingJing(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 401:
			aMonster = new MonsterBoss(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		case 501:
			aMonster = new MonsterEnergy(aVo_Monster, mGameScene,
					mFightGroup);
			break;
		default:
			break;
		}

		// Only a recognized type is attached, tracked and sent along the road path.
		if (aMonster != null) {
			mFightGroup.getMonsterGroup().attachChild(aMonster);
			mMonsters.add(aMonster);
			// The monster is its own path listener. Its path offsets shift every waypoint, and its
			// speed sets the path duration.
			aMonster.registerPathModifier(allocatePathModifier(
					aMonster.getPathOffsetX(), aMonster.getPathOffsetY(),
					aMonster, aVo_Monster.getSpeed(), aMonster));
			// Scales from 0.5 to full size over 0.2 s as the monster appears.
			aMonster.registerEntityModifier(new ScaleModifier(0.2f, 0.5f, 1f));

			// 创建怪物刷新效果
			IRoad aRoad = mFightGroup.getRoads().getFirst();
			// The spawn flash plays at the first road's centre shifted by -10 in y, where every
			// monster path begins.
			mCreateMonsterEfBottom.show(aRoad.getCentreX() + 0, aRoad.getCentreY() - 10);
			mCreateMonsterEfTop.show(aRoad.getCentreX() + 0, aRoad.getCentreY() - 10);
		}
	}

	/**
	 * 根据所有道路分配怪物行走的Path
	 * @param offsetX
	 *            偏移
	 * @param offsetY
	 * @param pMonster
	 * @param pSpeed
	 * @param pPathModifierListener
	 * @return
	 */
	public PathModifier allocatePathModifier(float offsetX, float offsetY,
			IMonster pMonster, float pSpeed,
			PathModifier.IPathModifierListener pPathModifierListener) {
		// There is one waypoint per road, in the road list's order, so that order defines the
		// walking route.
		SmartList<IRoad> aRoads = mFightGroup.getRoads();
		PathModifier.Path path = new PathModifier.Path(aRoads.size());
		for (IRoad road : aRoads) {
			// The waypoint is the road centre minus half the monster's width in x, and minus 1.35
			// times half its height in y, plus the offsets. Example: centre (200, 300), a 40×60
			// monster and no offsets give (180, 259.5).
			path.to(road.getCentreX() - pMonster.getWidthHalf() + offsetX, road
					.getCentreY() - pMonster.getHeightHalf() * 1.35f + offsetY);
		}
		// Duration is path length over speed, so speed is in units per second: a 500-unit path at
		// speed 50 takes 10 s. Speed 0 gives Infinity, or NaN on a zero-length path.
		float aDuration = path.getLength() / pSpeed;
		PathModifier aPathModifier = new PathModifier(aDuration, path, pPathModifierListener);
		return aPathModifier;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	private ITimerCallback mTimerCallback = new ITimerCallback() {

		// Each tick does one thing, in priority order. First, spawn the next queued monster.
		// Otherwise, if more waves remain, advance once the monster list is empty. Otherwise, on
		// the last wave with no monsters left, stop and declare victory.
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {

			if (!mVo_PerWaveInfo.getMonsterList().isEmpty()) {
				// Counts spawn attempts across all waves, including unknown types, and is never
				// reset.
				mCurrentMonsterCount++;
				createSingleMonster();
			} else if (mWaveCount < mGameScene.getVo_Player().getLevelWavesNum()) {// 如果该关卡还有后续波次
				// While monsters remain, the tick does nothing, and the timer fires again at the
				// last spawned monster's interval.
				if (mMonsters.isEmpty()) {
					// This sets the gap before the first spawn of the new wave.
					mTimerHandler.setTimerSeconds(2.5f);
					mWaveCount++;
					// The top bar shows the new wave number before that wave's queue is built.
					mGameScene.getmUpBar().setWaveNum(""+mWaveCount);
					mVo_PerWaveInfo = new Vo_PerWaveInfo(
							mGameScene.getLevelWavesInfos(), mMonsterInfos,
							mWaveCount);
					LogKlw.d("当前下一波怪mWaveCount=" + mWaveCount);
				}
			} else {
				if (mMonsters.isEmpty()) {
					// Unregistering before doGameSuccess stops further ticks, so the success flow
					// cannot run twice.
					mFightGroup.unregisterMyUpdateHandler(mTimerHandler);
					LogKlw.d("关卡全部怪物被杀死，游戏胜利");
					doGameSuccess();
				}
			}
		}
	};

}
