/*
 * Runs a tower that launches a fighter plane at enemies: each frame onTdUpdate locks a target,
 * attackLogic drives the plane out to it, and flyBack returns the plane to the tower once no
 * target is held. The tower and the plane are separate sprite groups, so the plane can move freely
 * while the base stays put. flyStart sets up the circling state on the first frame after a lock,
 * and flyAndCircle then moves the plane between points on a circle around the enemy and fires
 * whenever it reaches one. mEnemyLockAttack, mIsFlyEnd, targetAttackX/Y and the angle-adjust
 * timers are the state these methods share.
 */
package com.talnovel.defender.game.entity.tower.zhandouji;

import com.kk.util.adt.list.SmartList;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.game.entity.bullet.BulletZhanDouJi;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.enemy.barrier.IBarrier;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.grid.GridSprite;
import com.talnovel.defender.game.entity.tower.BaseTower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.game.vo.Vo_Tower;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.CollisionUtil;
import com.talnovel.defender.util.LogKlw;
import com.talnovel.defender.util.RogerUtils;

import java.util.Iterator;

/**
 * 战斗机塔
 *
 */
public class TowerZhanDouJi extends BaseTower {
    /**
     * Base graphic, attached as a child of this tower and centred in its local space.
     */
    private TowerBottomGroupZhanDouJi mTowerBottomGroupZhanDouJi;
    /**
     * Plane graphic, attached to the fight group's fly layer rather than to this tower, so its
     * centre is set with the tower's own centre coordinates.
     */
    private TowerGroupZhanDouJi mTowerGroupZhanDouJi;
    /**
     * Seconds gathered while the plane sits on its orbit point; reset to 0 each time a bullet is
     * fired.
     */
    private float mTimerShootSecondsElapsed = 0;
    /**
     * Current target; null means nothing is locked, which is what isLockEnemyAttack tests.
     */
    private IEnemy mEnemyLockAttack;
    /**
     * Live monster list shared with the fight group, searched for targets and used to check that
     * the locked enemy still exists.
     */
    private SmartList<IMonster> mMonsters;
    private SmartList<IBarrier> mBarriers;
    /**
     * 是否是新的飞行
     */
    private boolean mNewFly = true;
    /**
     * 飞行速度
     */
    private float mFlySpeed = 200;
    /**
     * 环绕怪物的速度
     */
    private float mCircleSpeed = 70;
    /**
     * 飞行的旋转速度
     */
    private float mFlyRotationSpeed = 1;

    /**
     * 飞行是否到结束位置
     */
    private boolean mIsFlyEnd = false;

    /**
     * 战斗机飞行的旋转角度
     */
    private float mFlyRotation = 0;

    /**
     * 攻击时的角度
     */
    private float mAttackAngle = 0;
    /**
     * 每次调整的角度
     */
    private float mAdjustAttackAngle = 0;

    /**
     * 调整角度，每次的时间
     */
    private float mAdjustAttackAngleSecondsElapsed = 0;

    /**
     * Seconds since the last random pick of circling direction; once it reaches
     * mAdjustAttackAngleSecondsElapsed, a new direction and interval are drawn.
     */
    private float mAdjustAttackAngleSecondsElapsedCount = 0;
    /**
     * 攻击点的目标坐标
     */
    private float targetAttackX = 0, targetAttackY = 0;
    /**
     * 环绕攻击的半径
     */
    private float mAttackRadiaus = 100;


    /**
     * The lists are read after super, which supplies mFightGroup; initView must run before
     * onUpdateLevel(1) because that call updates both groups it creates.
     */
    public TowerZhanDouJi(float pX, float pY, Vo_Tower pVo_Tower,
                          GridSprite pGridSprite, GameScene pGameScene) {
        super(pX, pY, pVo_Tower, pGridSprite, pGameScene);
        mMonsters = mFightGroup.getMonsters();
        mBarriers = mFightGroup.getBarriers();
        initView();
        onUpdateLevel(1);
    }

    @Override
    public void initView() {
        mTowerBottomGroupZhanDouJi = new TowerBottomGroupZhanDouJi(
                mGameScene);
        mTowerBottomGroupZhanDouJi.setCentrePosition(getWidthHalf(),
                getHeightHalf());
        attachChild(mTowerBottomGroupZhanDouJi);

        mTowerGroupZhanDouJi = new TowerGroupZhanDouJi(mGameScene,
                mFightGroup);
        // Placed at the tower's centre, since its parent is a different layer.
        mTowerGroupZhanDouJi.setCentrePosition(getCentreX(), getCentreY());
        mFightGroup.getFlyGroup().attachChild(mTowerGroupZhanDouJi);
        super.initView();
    }

    @Override
    public void setCentrePosition(float pCentreX, float pCentreY) {
        super.setCentrePosition(pCentreX, pCentreY);
        // Also moves the plane back onto the tower, even if it is in flight.
        mTowerGroupZhanDouJi.setCentrePosition(getCentreX(), getCentreY());
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        super.onUpdateLevel(pLevel);
        mTowerBottomGroupZhanDouJi.onUpdateLevel(pLevel);
        mTowerGroupZhanDouJi.onUpdateLevel(pLevel);
        mVo_Tower.updateTowerLevel(pLevel);
        // Runs last, after the level data has been updated.
        mFightGroup.getTowerMgr().checkIfHasSelectAttackEnemy(this);
    }

    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
        super.onTdUpdate(pId, pSecondsElapsed);
        // A selected enemy in range replaces any existing lock on every frame, so it takes
        // priority.
        IEnemy mEnemySelect = mFightGroup.getSelectAttackEnemy();
        //优先攻击选中的目标
        if (mEnemySelect != null) {
            if (checkIfInAttackRange(mEnemySelect)) {
                lockEnemyAttack(mEnemySelect);
            }
        }
        // A frame that only finds a target does not fly; attackLogic starts on the next frame.
        if (!isLockEnemyAttack()) {
            //寻找第一个在范围内的敌人进行攻击
            for (IMonster aIMonster : mMonsters) {
                if (checkIfInAttackRange(aIMonster)) {
                    lockEnemyAttack(aIMonster);
                    break;
                }
            }
        } else {
            attackLogic(pSecondsElapsed);
        }
        // Checked again because attackLogic may have just unlocked, so the plane starts back in
        // that same frame.
        if (!isLockEnemyAttack()) {
            flyBack(pSecondsElapsed);
        }
    }


    /**
     * @Description: 敌人是否在攻击范围内
     */
    private boolean checkIfInAttackRange(IEnemy pEnemy) {
        // Tests the enemy's circle (radius = half its width) against the attack radius around the
        // tower's centre, not the plane's position.
        return CollisionUtil.isCollisionWithCircle(pEnemy.getCentreX(),
                pEnemy.getCentreY(), getCentreX(), getCentreY(),
                pEnemy.getWidthHalf(), getVo_Tower().getAttackRadius());
    }

    private void attackLogic(float pSecondsElapsed) {
        if (mEnemyLockAttack != null) {
            if (checkIfInAttackRange(mEnemyLockAttack)) {
                flyStart(pSecondsElapsed);
                // True when the locked enemy is no longer in either list.
                if (isShouldUnLockEnemy(mMonsters, mBarriers)) {
                    unLockEnemyAttack();
                }
            } else {
                unLockEnemyAttack();
            }
        }
    }

    /**
     * shootRadian is the newAngle from flyAndCircle. The bullet is built at (0,0) and put on the
     * barrier layer, and shoot is given the plane group, the target and a level-based Vo_Bullet.
     */
    public void attackAction(float shootRadian) {
        mTowerGroupZhanDouJi.shoot();
        //创建子弹
        Vo_Bullet aVo_Bullet = new Vo_Bullet(mVo_Tower.getTowerLevel(),
                mVo_Tower.getAttackSpeed(), mVo_Tower.getAttackForce(),
                mVo_Tower.getHurtRadius(), mVo_Tower.getTowerType(),
                mVo_Tower.getBuffDuration());
        BulletZhanDouJi aBulletZhanDouJi = new BulletZhanDouJi(0, 0,
                aVo_Bullet, this, mGameScene);
        mFightGroup.getBarrierTowerGroup().attachChild(aBulletZhanDouJi);
        AudRes.playSound("mfx/Towers_Plane.mp3");
        aBulletZhanDouJi
                .shoot(shootRadian, mEnemyLockAttack, mTowerGroupZhanDouJi);
    }

    /**
     * @Description: 飞行
     */
    private void flyStart(float pSecondsElapsed) {
        if (isLockEnemyAttack()) {
            //当前敌人的位置
            float x1 = mEnemyLockAttack.getCentreX();
            float y1 = mEnemyLockAttack.getCentreY();
            //战斗机的位置
            float x2 = mTowerGroupZhanDouJi.getCentreX();
            float y2 = mTowerGroupZhanDouJi.getCentreY();
            // mIsFlyEnd is false only before the first circling frame after landing. Setting the
            // target to the plane's own position makes the equality test in flyAndCircle pass on
            // the next frame, so an orbit point is chosen straight away.
            if (!mIsFlyEnd) {
                mIsFlyEnd = true;
                mAttackAngle = mFlyRotation;
                mAdjustAttackAngle = 0;
                mAdjustAttackAngleSecondsElapsedCount = 0;
                randomAdjustAttackAngleSecondsElapsed();
                randomAttackAngle();
                targetAttackX = x2;
                targetAttackY = y2;
                mTowerGroupZhanDouJi.setRotation(mFlyRotation);
                mTowerGroupZhanDouJi.startFly();
            } else {
                flyAndCircle(pSecondsElapsed);
            }
        }
    }

    /**
     * @Description: 飞行到达指定点，然后环绕
     */
    private void flyAndCircle(float pSecondsElapsed) {
        //当前敌人的位置
        float aEnemyLockAttackCenterX = mEnemyLockAttack.getCentreX();
        float aEnemyLockAttackCenterY = mEnemyLockAttack.getCentreY();
        //战斗机的位置
        float aZhandoujiCenterX = mTowerGroupZhanDouJi.getCentreX();
        float aZhandoujiCenterY = mTowerGroupZhanDouJi.getCentreY();

        // On reset this frame's time is not added; the count starts again from 0.
        if (mAdjustAttackAngleSecondsElapsedCount >= mAdjustAttackAngleSecondsElapsed) {
            mAdjustAttackAngleSecondsElapsedCount = 0;
            randomAdjustAttackAngleSecondsElapsed();
            randomAttackAngle();
        } else {
            mAdjustAttackAngleSecondsElapsedCount += pSecondsElapsed;
        }

        // Exact equality holds only after moveToCoordinate has clamped both axes to the target, so
        // a new orbit point is chosen only when the previous one is reached.
        if (aZhandoujiCenterX == targetAttackX
                && aZhandoujiCenterY == targetAttackY) {
            float nowAngle = (float) MathUtils.getAngleForTwelve(
                    aEnemyLockAttackCenterX, aEnemyLockAttackCenterY,
                    aZhandoujiCenterX, aZhandoujiCenterY);
            // With direction 1 and a 0.02 s frame, the angle advances by 1 × 70 × 0.02 = 1.4.
            // Direction 0 keeps the same angle, which only pulls the plane onto the radius.
            float newAngle = nowAngle + mAdjustAttackAngle * mCircleSpeed * pSecondsElapsed;
            // Point at mAttackRadiaus (100) from the enemy, at the new angle.
            MathUtils.Coordinate targetAttackCoordinate = MathUtils.getCoordinateForCircleTwelve(aEnemyLockAttackCenterX, aEnemyLockAttackCenterY, mAttackRadiaus, newAngle);
            targetAttackX = targetAttackCoordinate.x;
            targetAttackY = targetAttackCoordinate.y;
            startShoot(pSecondsElapsed, newAngle);
        }

        // Runs every frame, so the plane keeps travelling between orbit points.
        MathUtils.Coordinate attackCoordinate = moveToCoordinate(pSecondsElapsed);
        mTowerGroupZhanDouJi.setCentrePosition(attackCoordinate.x, attackCoordinate.y);
        updataFlyRotaion();
        mTowerGroupZhanDouJi.setRotation(mFlyRotation);
    }

    /**
     * @Description: 对敌人开火
     */
    private void startShoot(float pSecondsElapsed, float newAngle) {
        // Called only on frames when the plane is at its orbit point, so firing pauses while it
        // travels.
        mTimerShootSecondsElapsed += pSecondsElapsed;
        if (mTimerShootSecondsElapsed >= mVo_Tower.getAttackFrequency()) {
            mTimerShootSecondsElapsed = 0;
            attackAction(newAngle);
        }
    }

    /**
     * Each axis steps by mFlySpeed × dt on its own and is clamped to the target. From (0,0) to
     * (10,3) with a step of 2, the plane goes (2,2), (4,3), (6,3) and so on, so diagonals move
     * faster than mFlySpeed. When an axis already equals its target, the else branch subtracts and
     * then clamps back.
     */
    private MathUtils.Coordinate moveToCoordinate(float pSecondsElapsed) {
        float x = mTowerGroupZhanDouJi.getCentreX();
        float y = mTowerGroupZhanDouJi.getCentreY();
        float tX = targetAttackX;
        float tY = targetAttackY;
        if (tX > x) {
            x += mFlySpeed * pSecondsElapsed;
            if (x > tX) {
                x = tX;
            }
        } else {
            x -= mFlySpeed * pSecondsElapsed;
            if (x < tX) {
                x = tX;
            }
        }
        if (tY > y) {
            y += mFlySpeed * pSecondsElapsed;
            if (y > tY) {
                y = tY;
            }
        } else {
            y -= mFlySpeed * pSecondsElapsed;
            if (y < tY) {
                y = tY;
            }
        }
        return new MathUtils.Coordinate(x, y);
    }

    private void randomAdjustAttackAngleSecondsElapsed() {
        // New interval between 0.5 and 3.0 seconds before the next direction change.
        mAdjustAttackAngleSecondsElapsed = MathUtils.random(0.5f, 3.0f);
    }

    private void randomAttackAngle() {
        // The first coin picks 0 (hold the angle); otherwise a second coin picks +1 or -1 (circle
        // one way or the other).
        if (MathUtils.randomBoolean()) {
            mAdjustAttackAngle = 0;
        } else if (MathUtils.randomBoolean()) {
            mAdjustAttackAngle = 1;
        } else {
            mAdjustAttackAngle = -1;
        }
    }

    private void updataFlyRotaion() {
        //当前敌人的位置
        float x1 = mEnemyLockAttack.getCentreX();
        float y1 = mEnemyLockAttack.getCentreY();
        //战斗机的位置
        float x2 = mTowerGroupZhanDouJi.getCentreX();
        float y2 = mTowerGroupZhanDouJi.getCentreY();
        // Arguments are in the reverse order to the call in flyAndCircle, which measures the
        // plane's position around the enemy; here the result is used as the plane's facing.
        mFlyRotation = (float) MathUtils.getAngleForTwelve(x2, y2, x1, y1);
    }

    /**
     * @Description: 飞回塔
     */
    private void flyBack(float pSecondsElapsed) {
        if (getCentreX() != mTowerGroupZhanDouJi.getCentreX() && getCentreY() != mTowerGroupZhanDouJi.getCentreY()) {
            //塔的位置
            float x1 = getCentreX();
            float y1 = getCentreY();
            //战斗机的位置
            float x2 = mTowerGroupZhanDouJi.getCentreX();
            float y2 = mTowerGroupZhanDouJi.getCentreY();
            float dx = x1 - x2;
            float dy = y1 - y2;
            // atan2 of tower minus plane gives the heading toward the tower; the sprite is rotated
            // 90 degrees past it.
            float radians = (float) Math.atan2(dy, dx);
            float degrees = (float) Math.toDegrees(radians);
            mTowerGroupZhanDouJi.setRotation(90 + degrees);
            float offsetX = (float) Math.cos(radians);
            float offsetY = (float) Math.sin(radians);
            // A unit vector times speed × dt, so the return is a straight line at exactly
            // mFlySpeed.
            float flyOffsetX = mFlySpeed * offsetX * pSecondsElapsed;
            float flyOffsetY = mFlySpeed * offsetY * pSecondsElapsed;
            // Within 10 units the plane snaps onto the tower and stops. Clearing mIsFlyEnd makes
            // the next lock set up circling afresh.
            if (RogerUtils.getDistance(x1, y1, x2, y2) > 10) {
                mTowerGroupZhanDouJi.setCentrePositionX(mTowerGroupZhanDouJi.getCentreX() + flyOffsetX);
                mTowerGroupZhanDouJi.setCentrePositionY(mTowerGroupZhanDouJi.getCentreY() + flyOffsetY);
            } else {
                mIsFlyEnd = false;
                mTowerGroupZhanDouJi.setRotation(0);
                mTowerGroupZhanDouJi.setCentrePosition(getCentreX(), getCentreY());
                mTowerGroupZhanDouJi.stopFly();
            }
        }
    }

    @Override
    public IEnemy getEnemyLockAttack() {
        return mEnemyLockAttack;
    }

    @Override
    public void lockEnemyAttack(IEnemy pTargetEnemy) {
        // The enemy must be non-null, because updataFlyRotaion reads its centre.
        mEnemyLockAttack = pTargetEnemy;
        updataFlyRotaion();
    }

    @Override
    public void unLockEnemyAttack() {
        mEnemyLockAttack = null;
    }

    @Override
    public void unLockEnemyAttack(IEnemy pTargetEnemy) {
        // Compares references, so only the current target is cleared.
        if (mEnemyLockAttack == pTargetEnemy) {
            mEnemyLockAttack = null;
        }
    }

    @Override
    public boolean isLockEnemyAttack() {
        return mEnemyLockAttack != null;
    }

    /**
     * Searches by reference. It returns false as soon as the locked enemy is found in either list,
     * and true only when it is in neither.
     */
    protected boolean isShouldUnLockEnemy(SmartList<IMonster> pMonsters,
                                          SmartList<IBarrier> pBarriers) {
        boolean result = false;
        Iterator<IMonster> aMonsterIterator = pMonsters.iterator();
        while (aMonsterIterator.hasNext()) {
            if (mEnemyLockAttack == aMonsterIterator.next()) {
                return result;
            }
        }
        for (IBarrier aIBarrier : pBarriers) {
            if (mEnemyLockAttack == aIBarrier) {
                return result;
            }
        }
        return true;
    }

    @Override
    public void onDetached() {
        super.onDetached();
        // Detached by hand because it lives on the fly layer, not under this tower. The fields are
        // nulled afterwards, so calls that use them after detaching would fail.
        mTowerGroupZhanDouJi.detachSelf();
        mTowerGroupZhanDouJi = null;
        mTowerBottomGroupZhanDouJi = null;
        mMonsters = null;
        mBarriers = null;
        mEnemyLockAttack = null;
        LogKlw.d("onDetached --->" + this.getClass().getSimpleName());
    }
}
