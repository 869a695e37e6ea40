/*
 * A bullet that chases one locked enemy and is fired from the tower group's muzzle. Callers use
 * shoot, which stores the muzzle coordinates before shootBullet reads them. shootBullet then
 * attaches the sprite for the bullet's level and places the bullet at the muzzle. Each onTdUpdate
 * turns the bullet to face the enemy and moves it by attack speed times elapsed seconds. It then
 * removes the bullet when it is outside the parent's bounds, or checks for a hit that damages the
 * enemy and detaches the bullet.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.color.Color;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.CollisionRect;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.entity.tower.zhandouji.TowerGroupZhanDouJi;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.util.LogKlw;

/**
 * 战斗机的子弹；
 *
 */
public class BulletZhanDouJi extends BaseBulletGroup {

    private IEnemy mEnemyBulletAttack;
    /**
     * x at index 0 and y at index 1, taken from the tower group; only shootBullet reads them.
     */
    private float[] mMuzzleCoordinates;

    private PackerAnimatedSpineSprite mBullet_s, mBullet_m, mBullet_b, mBullet_r;
    /**
     * The one level sprite currently attached as a child.
     */
    private PackerAnimatedSpineSprite mCurretnBullet;

    private float shootOffsetX, shootOffsetY;
    private boolean isShoot = false;
    public BulletZhanDouJi(float pX, float pY, Vo_Bullet pVo_Bullet, ITower pTower, GameScene pGameScene) {
        super(pX, pY, 10f, 10f, pVo_Bullet, pTower, pGameScene);
        initView();
        updateCollisionRect();
    }

    private void initView() {
        // These sprites are not attached here; onUpdateLevel attaches only the one for the current
        // level.
        mBullet_s = new PackerAnimatedSpineSprite(0, 0, "zhandouji_1_zidan_zidan", mVertexBufferObjectManager);
        mBullet_s.setCentrePosition(getCentreX(), getCentreY());

        mBullet_m = new PackerAnimatedSpineSprite(0, 0, "zhandouji_2_zidan_zidan", mVertexBufferObjectManager);
        mBullet_m.setCentrePosition(getCentreX(), getCentreY());

        mBullet_b = new PackerAnimatedSpineSprite(0, 0, "zhandouji_3_zidan_animation", mVertexBufferObjectManager);
        mBullet_b.setCentrePosition(getCentreX(), getCentreY());

        mBullet_r = new PackerAnimatedSpineSprite(0, 0, "zhandouji_4_zidan_zidan", mVertexBufferObjectManager);
        mBullet_r.setCentrePosition(getCentreX(), getCentreY());
    }
    @Override
    public void updateCollisionRect() {
        mCollisionRect = new Rectangle(0, 0, getWidth(), getHeight(), mVertexBufferObjectManager);
        mCollisionRect.setAlpha(0.2f);
        mCollisionRect.setColor(Color.YELLOW);
        this.attachChild(mCollisionRect);
        mCollisionRect.setVisible(false);
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        // The previous sprite is detached first so that repeated level updates never stack
        // sprites. A level outside 1 to 4 keeps and re-attaches the previous one.
        if(mCurretnBullet!=null&&mCurretnBullet.hasParent()) {
            this.detachChild(mCurretnBullet);
        }
        switch (pLevel) {
            case 1:
                mCurretnBullet=mBullet_s;
                break;
            case 2:
                mCurretnBullet=mBullet_m;
                break;
            case 3:
                mCurretnBullet=mBullet_b;
                break;
            case 4:
                mCurretnBullet=mBullet_r;
                break;
        }
        if(mCurretnBullet!=null) {
            this.attachChild(mCurretnBullet);
        }
    }

    /**
     * Entry point: it must set the muzzle coordinates before shootBullet, because shootBullet
     * indexes mMuzzleCoordinates.
     */
    public void shoot(float shootRadian, IEnemy pEnemyLockAttack,TowerGroupZhanDouJi pTowerGroupZhanDouJi){
        mMuzzleCoordinates=pTowerGroupZhanDouJi.getMuzzleCoordinates();
        shootBullet(shootRadian,pEnemyLockAttack);
    }
    @Override
    public void shootBullet(float shootRadian, IEnemy pEnemyLockAttack){
        mEnemyBulletAttack = pEnemyLockAttack;
        onUpdateLevel(mVo_Bullet.getLevel());
        this.setCentrePosition(mMuzzleCoordinates[0],mMuzzleCoordinates[1]);
        isShoot = true;

    }

    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
        if (isShoot) {
            // The angle to the enemy is taken again every frame, and the rotation follows it. An
            // enemy straight below (dx 0, dy positive) gives π/2 radians, which is rotation 180.
            final float dx = mEnemyBulletAttack.getCentreX() - this.getCentreX();
            final float dy = mEnemyBulletAttack.getCentreY() - this.getCentreY();
            float radians = (float) Math.atan2(dy, dx);
            this.setRotation((float) Math.toDegrees(radians) + 90);
            float offsetX = (float) Math.cos(radians);
            float offsetY = (float) Math.sin(radians);
             shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
             shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;
            // Moves by velocity times frame time along the fresh direction.
            this.setCentrePositionX(this.getCentreX() + shootOffsetX * pSecondsElapsed);
            this.setCentrePositionY(this.getCentreY() + shootOffsetY * pSecondsElapsed);
            //如果坐标超出游戏区域就移除
            if (this.getX() > 0 && this.getX() < this.getParent().getWidth() && this.getY() > 0 && this.getY() < this.getParent().getHeight()) {
                checkIfHit();
            } else {
                // Leaving the parent's bounds removes the bullet without dealing damage.
                this.detachSelf();
                LogKlw.d(" 飞出范围直接移除 子弹---> " + this.getClass().getSimpleName());
            }
        }
    }

    private void checkIfHit() {
        // A target no longer in the scene removes the bullet too.
        if (mEnemyBulletAttack != null && mEnemyBulletAttack.hasParent()) {
            CollisionRect collisionRect = mEnemyBulletAttack.getCollisionRect();
            if (mCollisionRect.collidesWith(collisionRect)) {
                mEnemyBulletAttack.onHitByBullet(mVo_Bullet);
                this.detachSelf();
            }
        } else {
            mEnemyBulletAttack = null;
            this.detachSelf();
        }
    }
}
