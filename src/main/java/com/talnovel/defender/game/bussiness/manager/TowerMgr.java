/*
 * Builds, tracks and removes towers during a fight. createTower maps a numeric tower type to a
 * tower class, fills that tower's Vo_Tower from the scene's tower info table, centres it on the
 * chosen grid cell and attaches it to the given parent. It then adds the tower to mTowers and has
 * it lock on to the fight group's selected enemy, if there is one. removeTower takes a tower back
 * out of the list, resets its cell's type to 0 and detaches it. The scene and the fight group are
 * shared with the rest of the game.
 */
package com.talnovel.defender.game.bussiness.manager;

import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.entity.tower.binggongjian.TowerBingGongJian;
import com.talnovel.defender.game.entity.tower.bottle.TowerBottle;
import com.talnovel.defender.game.entity.tower.daodan.TowerDaoDan;
import com.talnovel.defender.game.entity.tower.duguta.TowerDuGuTa;
import com.talnovel.defender.game.entity.tower.fengche.TowerFengChe;
import com.talnovel.defender.game.entity.tower.fire.TowerFire;
import com.talnovel.defender.game.entity.tower.huixuanbiao.TowerHuiXuanBiao;
import com.talnovel.defender.game.entity.tower.juchuita.TowerJuChuiTa;
import com.talnovel.defender.game.entity.tower.sanpaota.TowerSanPaoTa;
import com.talnovel.defender.game.entity.tower.shandianta.TowerShanDianTa;
import com.talnovel.defender.game.entity.tower.shengbota.TowerShengBoTa;
import com.talnovel.defender.game.entity.tower.zhandouji.TowerZhanDouJi;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Tower;

import java.util.HashMap;

public class TowerMgr {

	private GameScene mGameScene;
	private FightGroup mFightGroup;
	
	/**
	 * Every tower created here and not yet removed; getTowers exposes this same list.
	 */
	private SmartList<ITower> mTowers;
	/**
	 * Tower settings keyed "Tower_1" to "Tower_12", each a map of string fields passed to the
	 * Vo_Tower constructor; the table comes from the scene once, at construction.
	 */
	private HashMap<String,HashMap<String,String>> mTowerInfos;

	public SmartList<ITower> getTowers() {
		return mTowers;
	}

	public TowerMgr(GameScene pGameScene,FightGroup pFightGroup) {
		mGameScene = pGameScene;
		mFightGroup = pFightGroup;

		mTowers = new SmartList<ITower>();
		mTowerInfos = mGameScene.getTowerInfos();
	}

	/**
	 * pTowerType is expected in the range 1 to 12, the values the switch maps. Each value reads
	 * the matching "Tower_" entry and stamps the type on its Vo_Tower, so the tower carries its
	 * own type number.
	 */
	public ITower createTower(GridSprite pGridSprite,int pTowerType,PackerGroup pParent){
        ITower aTower = null;
        switch(pTowerType){
            case 1 :
                // Example: type 3 reads the "Tower_3" entry and builds a TowerFengChe; type 12
                // reads "Tower_12" and builds a TowerShanDianTa.
                Vo_Tower aVoTower1 = new Vo_Tower(mTowerInfos.get("Tower_1"));
                aVoTower1.setTowerType(pTowerType);
                // Each tower is built at 0,0 because it is centred on the grid cell after the
                // switch.
                aTower = new TowerBottle(0,0,aVoTower1,pGridSprite,mGameScene);
                break;
            case 2 :
                Vo_Tower aVoTower2 = new Vo_Tower(mTowerInfos.get("Tower_2"));
                aVoTower2.setTowerType(pTowerType);
                aTower = new TowerBingGongJian(0,0,aVoTower2,pGridSprite,mGameScene);
                break;
            case 3 :
                Vo_Tower aVoTower3 = new Vo_Tower(mTowerInfos.get("Tower_3"));
                aVoTower3.setTowerType(pTowerType);
                aTower = new TowerFengChe(0,0,aVoTower3,pGridSprite,mGameScene);
                break;
            case 4 :
                Vo_Tower aVoTower4 = new Vo_Tower(mTowerInfos.get("Tower_4"));
                aVoTower4.setTowerType(pTowerType);
                aTower = new TowerFire(0,0,aVoTower4,pGridSprite,mGameScene);
                break;
            case 5 :
                Vo_Tower aVoTower5 = new Vo_Tower(mTowerInfos.get("Tower_5"));
                aVoTower5.setTowerType(pTowerType);
                aTower = new TowerZhanDouJi(0,0,aVoTower5,pGridSprite,mGameScene);
                break;
            case 6 :
                Vo_Tower aVoTower6 = new Vo_Tower(mTowerInfos.get("Tower_6"));
                aVoTower6.setTowerType(pTowerType);
                aTower = new TowerDaoDan(0,0,aVoTower6,pGridSprite,mGameScene);
                break;
            case 7 :
                Vo_Tower aVoTower7 = new Vo_Tower(mTowerInfos.get("Tower_7"));
                aVoTower7.setTowerType(pTowerType);
                aTower = new TowerDuGuTa(0,0,aVoTower7,pGridSprite,mGameScene);
                break;
            case 8 :
                Vo_Tower aVoTower8 = new Vo_Tower(mTowerInfos.get("Tower_8"));
                aVoTower8.setTowerType(pTowerType);
                aTower = new TowerSanPaoTa(0,0,aVoTower8,pGridSprite,mGameScene);
                break;
            case 9 :
                Vo_Tower aVoTower9 = new Vo_Tower(mTowerInfos.get("Tower_9"));
                aVoTower9.setTowerType(pTowerType);
                aTower = new TowerJuChuiTa(0,0,aVoTower9,pGridSprite,mGameScene);
                break;
            case 10 :
                Vo_Tower aVoTower10 = new Vo_Tower(mTowerInfos.get("Tower_10"));
                aVoTower10.setTowerType(pTowerType);
                aTower = new TowerShengBoTa(0,0,aVoTower10,pGridSprite,mGameScene);
                break;
            case 11 :
                Vo_Tower aVoTower11 = new Vo_Tower(mTowerInfos.get("Tower_11"));
                aVoTower11.setTowerType(pTowerType);
                aTower = new TowerHuiXuanBiao(0,0,aVoTower11,pGridSprite,mGameScene);
                break;
            case 12 :
                Vo_Tower aVoTower12 = new Vo_Tower(mTowerInfos.get("Tower_12"));
                aVoTower12.setTowerType(pTowerType);
                aTower = new TowerShanDianTa(0,0,aVoTower12,pGridSprite,mGameScene);
                break;
        }
		
		// Centres the tower on the cell whichever class was built, so each class may differ in
		// size.
		aTower.setCentrePosition(pGridSprite.getCentreX(),pGridSprite.getCentreY());

        // The tower is attached to the display and added to mTowers before it locks on, so it is
        // already a live, tracked tower when it gets its target.
        pParent.attachChild(aTower);
        mTowers.add(aTower);

        //获取被选中攻击的Enemy
        checkIfHasSelectAttackEnemy(aTower);

		return aTower;
	}

    /**
     * Public so that other code can also point a tower at the enemy the player selected; it does
     * nothing when the fight group has no selected enemy.
     */
    public void checkIfHasSelectAttackEnemy(ITower aTower){
        IEnemy aSelectAttackEnemy = mFightGroup.getSelectAttackEnemy();
        if(aSelectAttackEnemy != null){
            aTower.lockEnemyAttack(aSelectAttackEnemy);
        }
    }

	/**
	 * Undoes createTower: drops the tower from mTowers, sets its grid cell's type back to 0 and
	 * detaches the tower from its parent.
	 */
	public void removeTower(ITower pTower) {
		mTowers.remove(pTower);
        pTower.getGridSprite().setType(0);
		pTower.detachSelf();
	}
}
