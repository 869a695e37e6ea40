/*
 * A bullet that chases one locked enemy. The constructor builds four sprites and a collision box.
 * shootBullet picks the sprite for the bullet's level, puts the bullet 18 units from the tower
 * centre along the shot angle and starts it moving. After that, each onTdUpdate re-aims at the
 * enemy, moves the bullet by attack speed times elapsed seconds, and then either removes it when
 * it leaves the parent's bounds or tests it for a hit. A hit calls the enemy's onHitByBullet and
 * detaches the bullet; a target with no parent also detaches it.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.color.Color;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.CollisionRect;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.util.LogKlw;

/**
 * 闪电塔的子弹；
 *
 */
public class BulletShanDianTa extends BaseBulletGroup {

    /**
     * Enemy locked by shootBullet; onTdUpdate reads its centre every frame to steer, and
     * checkIfHit clears it once the enemy has no parent.
     */
    private IEnemy mEnemyBulletAttack;

    /**
     * One sprite per level, 1 to 4; all four load the same animation name, so a level change only
     * changes which one is visible.
     */
    private PackerAnimatedSpineSprite mBullet_s, mBullet_m, mBullet_b, mBullet_r;

    /**
     * Velocity in units per second along x and y; shootBullet sets it from the shot angle and each
     * onTdUpdate recomputes it.
     */
    private float shootOffsetX, shootOffsetY;
    /**
     * Keeps onTdUpdate idle until shootBullet has set a target and a start position.
     */
    private boolean isShoot = false;
    private ITower mTower;



    /**
     * mTower is kept because shootBullet places the bullet relative to the tower's centre. The
     * sprites are attached before the collision box, so the box is added last.
     */
    public BulletShanDianTa(float pX, float pY, Vo_Bullet pVo_Bullet, ITower pTower, GameScene pGameScene) {
        super(pX, pY, 10f, 10f, pVo_Bullet, pTower, pGameScene);
        mTower=pTower;
        initView();
        updateCollisionRect();
    }

    private void initView() {
        mBullet_s = new PackerAnimatedSpineSprite(0, 0, "shandiantai_3_gongjitx_gongjitx", mVertexBufferObjectManager);
        mBullet_s.setCentrePosition(getCentreX(), getCentreY());
        this.attachChild(mBullet_s);

        mBullet_m = new PackerAnimatedSpineSprite(0, 0, "shandiantai_3_gongjitx_gongjitx", mVertexBufferObjectManager);
        mBullet_m.setCentrePosition(getCentreX(), getCentreY());
        this.attachChild(mBullet_m);

        mBullet_b = new PackerAnimatedSpineSprite(0, 0, "shandiantai_3_gongjitx_gongjitx", mVertexBufferObjectManager);
        mBullet_b.setCentrePosition(getCentreX(), getCentreY());
        this.attachChild(mBullet_b);

        mBullet_r = new PackerAnimatedSpineSprite(0, 0, "shandiantai_3_gongjitx_gongjitx", mVertexBufferObjectManager);
        mBullet_r.setCentrePosition(getCentreX(), getCentreY());
        this.attachChild(mBullet_r);

    }
    @Override
    public void updateCollisionRect() {
        // The box covers the bullet's full size in local coordinates. Here it stays visible at
        // alpha 0.2, unlike the other bullets, which hide theirs.
        mCollisionRect = new Rectangle(0, 0, getWidth(), getHeight(), mVertexBufferObjectManager);
        mCollisionRect.setAlpha(0.2f);
        mCollisionRect.setColor(Color.YELLOW);
        this.attachChild(mCollisionRect);
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        // A level outside 1 to 4 changes nothing, so the previous visibility and animation stay.
        switch (pLevel) {
            case 1:
                whichDisplay(true, false, false, false);
                mBullet_s.animate(true);
                break;
            case 2:
                whichDisplay(false, true,  false, false);
                mBullet_m.animate(true);
                break;
            case 3:
                whichDisplay(false, false, true, false);
                mBullet_b.animate(true);
                break;
            case 4:
                whichDisplay(false, false, false, true);
                mBullet_r.animate(true);
                break;
        }
    }
    private void whichDisplay(boolean pDisplay_s, boolean pDisplay_m, boolean pDisplay_b, boolean pDisplay_r) {
        mBullet_s.setVisible(pDisplay_s);
        mBullet_m.setVisible(pDisplay_m);
        mBullet_b.setVisible(pDisplay_b);
        mBullet_r.setVisible(pDisplay_r);
    }

    @Override
    public void shootBullet(float shootRadian, IEnemy pEnemyLockAttack) {
        mEnemyBulletAttack = pEnemyLockAttack;
        onUpdateLevel(mVo_Bullet.getLevel());
        // Unit direction of the shot. For example, 0 radians gives (1, 0), so the bullet starts 18
        // units to the right of the tower centre.
        float offsetX = (float) Math.cos(shootRadian);
        float offsetY = (float) Math.sin(shootRadian);

        final float dealt=18f;
        float aCenterX=mTower.getCentreX()+offsetX*dealt;
        float aCenterY=mTower.getCentreY()+offsetY*dealt;

        this.setCentrePosition(aCenterX,aCenterY);
        // This first velocity lasts only until the first onTdUpdate, which aims straight at the
        // enemy.
        shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
        shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;
        // The 90 degrees are added to the shot angle, so a shot at 0 radians gets rotation 90.
        this.setRotation((float) Math.toDegrees(shootRadian) + 90);
        isShoot = true;

    }

    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
        if (isShoot) {
            // Homing: the direction is rebuilt each frame from the current gap to the enemy. For
            // example, dx 30 and dy 40 give (0.6, 0.8), which at speed 100 is a velocity of (60,
            // 80).
            final float dx = mEnemyBulletAttack.getCentreX() - this.getCentreX();
            final float dy = mEnemyBulletAttack.getCentreY() - this.getCentreY();
            float radians = (float) Math.atan2(dy, dx);
            float offsetX = (float) Math.cos(radians);
            float offsetY = (float) Math.sin(radians);
            shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
            shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;
            onUpdateShoot(pSecondsElapsed);

        }
    }

    public void onUpdateShoot(float pSecondsElapsed) {
        // Moves by velocity times frame time; at speed 200 and 0.016 s the bullet moves 3.2 units.
        // The check below compares the top-left corner with the parent's width and height.
        this.setCentrePositionX(getCentreX() + shootOffsetX * pSecondsElapsed);
        this.setCentrePositionY(getCentreY() + shootOffsetY * pSecondsElapsed);
        float distance_S_T = Math.abs(MathUtils.distance(mTower.getCentreX(), mTower.getCentreY(), mEnemyBulletAttack.getCentreX(), mEnemyBulletAttack.getCentreY()));
        //如果坐标超出游戏区域就移除
        if (this.getX() > 0 && this.getX() < this.getParent().getWidth() && this.getY() > 0 && this.getY() < this.getParent().getHeight()) {
            checkIfHit();
        } else {
            // A bullet that leaves the bounds is removed without damaging anything.
            this.detachSelf();
            LogKlw.v(" 飞出范围直接移除 子弹---> " + this.getClass().getSimpleName());
        }
    }
    private void checkIfHit() {
        // If the target has been removed from the scene, the bullet removes itself instead of
        // flying on.
        if (mEnemyBulletAttack != null && mEnemyBulletAttack.hasParent()) {
            CollisionRect collisionRect = mEnemyBulletAttack.getCollisionRect();
            // Damage is applied only when the two boxes overlap; the bullet then detaches straight
            // away.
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
