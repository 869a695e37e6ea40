/*
 * Builds and runs the battlefield area: a fixed 960 by 420 group centred in the fight layer that
 * stacks child groups for grids and roads, barriers and towers, boomerang towers, monsters, flying
 * objects and a top layer, then creates the managers that fill them. The constructor must run in
 * order, groups before managers and both before initView, since initView hands the groups to the
 * managers and reads the roads they return. Player actions such as building, selling, selecting or
 * locking an enemy play a sound and then delegate to the managers, while this group keeps the
 * current range display and the locked enemy.
 */
package com.talnovel.defender.game.entity;

import com.kk.util.adt.list.SmartList;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.base.TdUpdatePackerGroup;
import com.talnovel.defender.game.bussiness.manager.BarrierMgr;
import com.talnovel.defender.game.bussiness.manager.GridMgr;
import com.talnovel.defender.game.bussiness.manager.MonsterMgr;
import com.talnovel.defender.game.bussiness.manager.RoadMgr;
import com.talnovel.defender.game.bussiness.manager.SelectMgr;
import com.talnovel.defender.game.bussiness.manager.TowerMgr;
import com.talnovel.defender.game.entity.common.FightTopGroup;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.enemy.SelectPointDialog;
import com.talnovel.defender.game.entity.enemy.barrier.IBarrier;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.grid.IGrid;
import com.talnovel.defender.game.entity.huba.HubaGroup;
import com.talnovel.defender.game.entity.road.IRoad;
import com.talnovel.defender.game.entity.select.SelectForbidden;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.entity.tower.common.AttackRangeGroup;
import com.talnovel.defender.game.layer.GameFightLayer;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.res.AudRes;

public class FightGroup extends TdUpdatePackerGroup{
	
	
	/**SCENE对象*/
	private GameScene mGameScene;
	
	
	/**子容器*/
	//底层（包括网格[1]，路[2]）；
	private PackerGroup mGridRoadGroup;
	//中层（包括障碍物[3]，塔[4]）；
	private TdUpdatePackerGroup mBarrierTowerGroup;
	//中层（包括回旋镖[5]）；
	private TdUpdatePackerGroup mHuiXuanBiaoTowerGroup;
	//怪物层（包括怪物[6]）；
	private TdUpdatePackerGroup mMonsterGroup;
	
	// 飞行层
	private PackerGroup mFlyGroup;
	
	// 顶层
	private FightTopGroup mFightTopGroup;
	
	
	
	/**元素对象*/
	private SmartList<IGrid> mGridSprites;
	/**
	 * Filled in initView; its last entry fixes where the huba object is placed, so at least one
	 * road is required.
	 */
	private SmartList<IRoad> mRoads;
	//塔的引用在TowerMgr里面，GridSprite里面也有一份；
	private SmartList<IBarrier> mBarriers;
	
	/**
	 * Range display for the currently selected tower, replaced on each show and set back to null
	 * by cancelAttackRangeGroup.
	 */
	private AttackRangeGroup mAttackRangeGroupBottle;
	
	/**
	 * Enemy the player has locked for the towers, or null when none is locked.
	 */
	private IEnemy mSelectAttackEnemy;
	
	
	/**禁止选择对象*/
	private SelectForbidden mSelectForbidden;
	
	/**选择添加点对和对话框*/
	private SelectPointDialog mSelectPointDialog;
	
	
	/**最后一格路的中心点对象*/
	private HubaGroup huba;

	
	/**功能管理器*/
	private GridMgr mGridMgr;
	private RoadMgr mRoadMgr;
	private TowerMgr mTowerMgr;
	private BarrierMgr mBarrierMgr;
	private MonsterMgr mMonsterMgr;
	private SelectMgr mSelectMgr;
	
	
	public FightGroup(GameScene pGameScene,GameFightLayer pGameFightLayer) {
		
		super(0, 0,960, 420, pGameScene);

		this.mGameScene = pGameScene;
		// The scene gets its reference to this group before any child group or manager exists.
		pGameScene.setFightGroup(this);
		
		// Positioned by centre, so the 960 by 420 area sits in the middle of the fight layer.
		this.setCentrePosition(pGameFightLayer.getWidthHalf(), pGameFightLayer.getHeightHalf());
		
	
		// Child groups are attached in this order, which stacks them from the bottom layer up to
		// the top group.
		mGridRoadGroup = new PackerGroup(0, 0,this.getWidth(), this.getHeight(),pGameScene);
		this.attachChild(mGridRoadGroup);
		
		//障碍物和塔组；
		mBarrierTowerGroup = new TdUpdatePackerGroup(0, 0,this.getWidth(), this.getHeight(),pGameScene);
		// The flag is set to false on each TdUpdatePackerGroup created here and on this group
		// itself.
		mBarrierTowerGroup.setChildrenIgnoreTdUpdate(false);
		this.attachChild(mBarrierTowerGroup);
		
		//回旋镖组;
		mHuiXuanBiaoTowerGroup = new TdUpdatePackerGroup(0, 0,this.getWidth(), this.getHeight(),pGameScene);
		mHuiXuanBiaoTowerGroup.setChildrenIgnoreTdUpdate(false);
		this.attachChild(mHuiXuanBiaoTowerGroup);
		

		//怪物组；
		mMonsterGroup = new TdUpdatePackerGroup(0, 0,this.getWidth(), this.getHeight(),pGameScene);
		mMonsterGroup.setChildrenIgnoreTdUpdate(false);
		this.attachChild(mMonsterGroup);
		
		

		mFlyGroup = new PackerGroup(0, 0,this.getWidth(), this.getHeight(),pGameScene);
		this.attachChild(mFlyGroup);
		
		
		mFightTopGroup = new FightTopGroup(0, 0, this.getWidth(),
				this.getHeight(), this);
		this.attachChild(mFightTopGroup);
		
		this.setChildrenIgnoreTdUpdate(false);
		
		
		// Managers come after the groups; TowerMgr, BarrierMgr and MonsterMgr receive this group.
		mGridMgr = new GridMgr(mGameScene);
		mRoadMgr = new RoadMgr(mGameScene);
		mTowerMgr = new TowerMgr(mGameScene,this);
		mBarrierMgr = new BarrierMgr(mGameScene,this);
		mMonsterMgr = new MonsterMgr(mGameScene,this);
		mSelectMgr = new SelectMgr(mGameScene);
		
		
		initView();
	}

	/**初始化容器*/
	private void initView() {
		// Grids and roads go into the bottom group, barriers into the barrier/tower group.
		mGridSprites = mGridMgr.createGrids(mGridRoadGroup,1,1);
		mRoads = mRoadMgr.createRoads(mGridRoadGroup);
		mBarriers = mBarrierMgr.createBarriers(mBarrierTowerGroup);
		IRoad lastRoad = mRoads.getLast();
		// The huba group sits at the last road cell's centre, shifted by -20 on y, and is attached
		// to the fly group so it lies above the monster layer.
		huba = new HubaGroup(mGameScene);
		huba.setCentrePosition(lastRoad.getCentreX(), lastRoad.getCentreY()-20);
	
		mFlyGroup.attachChild(huba);
		
		mSelectForbidden = new SelectForbidden(mGridRoadGroup);
		
		// mVertexBufferObjectManager is inherited; the point dialog is drawn in the monster group.
		mSelectPointDialog = new SelectPointDialog(mVertexBufferObjectManager,mMonsterGroup);
	
	}
	
	/**开始游戏*/
	public void startGame() {
		mMonsterMgr.startCreateMonsters();
	}
	
	/**创建一个怪物*/
	public void createEnemy() {
	
	}
	
	/**移除一个怪物*/
	public void removeEnemy() {
		
	}
	
	/**创建一个塔*/
	public void createTower(int pTowerType, GridSprite pGridSprite) {
		AudRes.playSound("mfx/Items_TowerBulid.mp3");
		// The new tower goes into the barrier/tower group; the selection menu is then closed and
		// the grid cell marked type 1 and given the tower, so the cell also holds a reference to
		// it.
		ITower aTower = mTowerMgr.createTower(pGridSprite,pTowerType,mBarrierTowerGroup);
		mSelectMgr.cancel();
		pGridSprite.setType(1);
		pGridSprite.setTower(aTower);
		
	}
	
	/**移除一个塔*/
	public void removeTower(ITower pTower) {
		AudRes.playSound("mfx/Items_TowerSell.mp3");
		mTowerMgr.removeTower(pTower);
	}
	
	
	/**显示选择组件*/
	public void showSelectTowerGroup(GridSprite pGridSprite) {
		AudRes.playSound("mfx/Items_TowerSelect.mp3");
		mSelectMgr.show(pGridSprite,mFightTopGroup);
	}
	
	/**取消选择组件*/
	public void cancleSelectTowerGroup() {
		AudRes.playSound("mfx/Items_TowerDeselect.mp3");
		mSelectMgr.cancel();
	}
	
	/**显示攻击范围图片*/
	public void showAttackRangeGroup(GridSprite pGridSprite,int pTowerLevel){
		AudRes.playSound("mfx/Items_TowerSelect.mp3");
		// A new range group is built on every call and replaces the previous reference.
		mAttackRangeGroupBottle = new AttackRangeGroup(mFightTopGroup,pGridSprite.getTower(), mGameScene);
		mAttackRangeGroupBottle.show(pGridSprite.getCentreX(),pGridSprite.getCentreY(),pTowerLevel);
	}
	
	/**取消攻击范围图片*/
	public void cancelAttackRangeGroup(){
		if(mAttackRangeGroupBottle != null){
			AudRes.playSound("mfx/Items_TowerDeselect.mp3");
			mAttackRangeGroupBottle.cancel();
			// Clearing the reference makes isAttackRangeShowing return false and lets a second
			// cancel do nothing.
			mAttackRangeGroupBottle = null;
		}
	}
	
	/**是否显示攻击范围图片*/
	public boolean isAttackRangeShowing(){
		boolean isShow = false;
		if(mAttackRangeGroupBottle != null){
			isShow = mAttackRangeGroupBottle.isShowing();
		}
		return isShow;
	}
	
	
	/**检查能否可升级*/
	public void checkTipsUpdate() {
		SmartList<ITower> aTowers = getTowers();
		for(ITower pTower : aTowers){
			// The tip shows only when the coin total covers the upgrade price and the level is
			// below 3; e.g. 120 coins, price 100, level 2 shows it, while level 3 hides it
			// whatever the coins.
			if(mGameScene.getVo_Player().getCoin() >= pTower.getVo_Tower().getNeedPrice() && pTower.getVo_Tower().getTowerLevel() < 3){
				pTower.showOrCancleUpdateTip(true);
			} else {
				pTower.showOrCancleUpdateTip(false);
			}
		}
		
	}
	
	/**隐藏升级标签*/
	public void hideTipsUpdate(ITower pTower){
		pTower.showOrCancleUpdateTip(false);
	}
	
	/**显示升级标签*/
	public void displayTipsUpdate(ITower pTower){
		// Same test as checkTipsUpdate for one tower, but it only ever shows the tip and never
		// hides it.
		if (mGameScene.getVo_Player().getCoin() >= pTower.getVo_Tower()
				.getNeedPrice()
				&& pTower.getVo_Tower().getTowerLevel() < 3) {
			pTower.showOrCancleUpdateTip(true);
		}
	}
	
	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed) {
		super.onTdUpdate(pId, pSecondsElapsed);
	}
	
	/**得到场景*/
	@Override
	public GameScene getScene(){
		// Narrows the type; this group is built with a GameScene passed to its super constructor.
		return (GameScene)super.getScene();
	}
	
	/**得到网格，路，塔，怪物*/
	public AttackRangeGroup getAttackRangeGroup(){
		return mAttackRangeGroupBottle;
	}
	public SmartList<IGrid> getGridSprites() {
		return mGridSprites;
	}

	public SmartList<IRoad> getRoads() {
		return mRoads;
	}

	public SmartList<ITower> getTowers() {
		return mTowerMgr.getTowers();
	}

	public SmartList<IBarrier> getBarriers(){
		return mBarriers;
	}
	
	public SmartList<IMonster> getMonsters() {
		return mMonsterMgr.getMonsters();
	}

	/**得到网格层，底层，中层*/
	public PackerGroup getGridRoadGroup() {
		return mGridRoadGroup;
	}

	public TdUpdatePackerGroup getBarrierTowerGroup() {
		return mBarrierTowerGroup;
	}
	
	public TdUpdatePackerGroup getHuiXuanBiaoTowerGroup(){
		return mHuiXuanBiaoTowerGroup;
	}
	
	public TdUpdatePackerGroup getMonsterGroup() {
		return mMonsterGroup;
	}
	
	public FightTopGroup getFightTopGroup() {
		return mFightTopGroup;
	}
	
	public PackerGroup getFlyGroup(){
		return mFlyGroup;
	}
	
	/**得到网格管理器，路管理器，塔管理器，选择层功能*/
	public GridMgr getGridMgr() {
		return mGridMgr;
	}

	public RoadMgr getRoadMgr() {
		return mRoadMgr;
	}

	public TowerMgr getTowerMgr() {
		return mTowerMgr;
	}

	public SelectMgr getSelectMgr() {
		return mSelectMgr;
	}


	public BarrierMgr getBarrierMgr(){
		return mBarrierMgr;
	}
	
	public MonsterMgr getMonsterMgr(){
		return mMonsterMgr;
	}
	
	/**禁止选择对象*/
	public SelectForbidden getSelectForbidden(){
		return mSelectForbidden;
	}
	
	
	/**选择添加点*/
	public SelectPointDialog getSelectPointDialog(){
		return mSelectPointDialog;
	}
	
	
	/**选中塔对怪物锁定状态*/
	public void selectLockAttackEnemy(IEnemy mSelectAttackEnemy){
		AudRes.playSound("mfx/Items_ShootSelect.mp3");
		// The parameter shares the field's name, so this is needed to store it.
		this.mSelectAttackEnemy = mSelectAttackEnemy;
	}
	
	/**取消选中塔对怪物的锁定状态*/
	public void unSelectLockAttackEnemy(IEnemy pSelectAttackEnemy){
		// Clears the lock and tells every tower to drop the given enemy, not necessarily the
		// stored one.
		mSelectAttackEnemy = null;
		SmartList<ITower> pSelectTowers = getTowers();
		for(ITower aTower : pSelectTowers){
			aTower.unLockEnemyAttack(pSelectAttackEnemy);
		}
	}
	
	/**返回当前的正在被选中的怪物*/
	public IEnemy getSelectAttackEnemy(){
		return mSelectAttackEnemy;
	}
	
	/**得到放在最后一格路位置的对象*/
	public HubaGroup getHuba(){
		return huba;
	}
	
	
	/**范围扫描*/
	public void arounBurn(Vo_Bullet pVo_Bullet,float[] aCentersCoordinatesInScene){
		// Index 0 and 1 of the coordinate array are the x and y of the impact centre, compared
		// with each monster's centre; each monster hit is cast to BaseMonster, so the list must
		// hold only that type.
		SmartList<IMonster> monsters = mMonsterMgr.getMonsters();
		for (int i = 0; i < monsters.size(); i++) {
			float pX = monsters.get(i).getCentreX();
			float pY = monsters.get(i).getCentreY();
			float distance = MathUtils.distance(aCentersCoordinatesInScene[0],
					aCentersCoordinatesInScene[1], pX, pY);
			// Radius per bullet level: 1 is 50, 2 is 100, 3 is 150, 4 is 200; any other level
			// leaves 0, so only a monster at exactly the impact centre is hit. A level 2 bullet
			// reaches a monster 80 away.
			int realDistance = 0;
			if (pVo_Bullet.getLevel() == 1) {
				realDistance = 50;
			} else if (pVo_Bullet.getLevel() == 2) {
				realDistance = 100;
			} else if (pVo_Bullet.getLevel() == 3){
				realDistance = 150;
			}else if (pVo_Bullet.getLevel() == 4){
				realDistance = 200;
			}
			// 范围内的怪物受到子弹的BUFF；
			if (distance <= realDistance) {
				((BaseMonster)monsters.get(i)).hitBuff(pVo_Bullet);
			}
		}
	}
	
	
	
}
