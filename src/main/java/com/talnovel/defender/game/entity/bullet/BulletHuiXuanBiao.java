/*
 * A bullet that flies out from a TowerHuiXuanBiao and comes back to it. shootBullet places it 15
 * units from the tower centre along the firing angle, sets a per-second velocity and sets isShoot;
 * onTdUpdate then moves it each frame through onUpdateShoot. Once it is farther from the tower
 * than the level's mRange, it sets the tower's isShootBack flag and reverses its velocity. When it
 * is back within 20 units, resetBullet parks it on the tower and clears both flags. On both legs
 * it tests every monster and barrier, and hasHitEnemys keeps any enemy from being damaged twice in
 * one shot.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.adt.list.SmartList;
import com.kk.util.color.Color;
import com.kk.util.math.MathUtils;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.CollisionRect;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.enemy.barrier.IBarrier;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.tower.huixuanbiao.TowerHuiXuanBiao;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;

public class BulletHuiXuanBiao extends BaseBulletGroup
{
    /**
     * One sprite per level: s, m, b and r are levels 1 to 4. mCurrentBullet is the one
     * onUpdateLevel last started, and resetBullet stops its animation.
     */
    private PackerAnimatedSpineSprite        mBullet_r;
    private PackerAnimatedSpineSprite        mBullet_b;
    private PackerAnimatedSpineSprite        mBullet_m;
    private PackerAnimatedSpineSprite        mBullet_s;
    private PackerAnimatedSpineSprite        mCurrentBullet;
    private TowerHuiXuanBiao                 mTowerHuiXuanBiao;
    /**
     * The distance from the tower centre at which the bullet turns back. onUpdateLevel sets it to
     * 185, 215, 245 or 275, which is 30 more per level.
     */
    private int                              mRange;
    /**
     * True from shootBullet until resetBullet. onTdUpdate moves the bullet only while it is set.
     */
    public boolean                           isShoot = false;
    /**
     * Velocity in units per second. It is the attack speed times the cosine and sine of the firing
     * angle, and it is negated at the turnaround.
     */
    private float                            shootOffsetX, shootOffsetY;
    /**
     * Enemies already damaged during the current shot. It is not cleared at the turnaround, so an
     * enemy hit on the way out is not hit again on the way back; resetBullet clears it for the
     * next shot.
     */
    private SmartList<IEnemy>                hasHitEnemys;
    private IEnemy                           mEnemyBulletAttack;

    public BulletHuiXuanBiao(final float pX, final float pY, final Vo_Bullet pVo_Bullet, final TowerHuiXuanBiao pTowerHuiXuanBiao,
            final GameScene pGameScene)
    {
        super(pX, pY, 60, 10, pVo_Bullet, pTowerHuiXuanBiao, pGameScene);
        hasHitEnemys = new SmartList<IEnemy>();
        mTowerHuiXuanBiao = pTowerHuiXuanBiao;
        initView();
        // Must run after initView: the collision strip is attached after the sprites and centred
        // on the bullet's own centre.
        updateCollisionRect();
    }

    /**
     * All four sprites are centred on the bullet and attached, but only the level-1 sprite starts
     * visible.
     */
    private void initView()
    {
        mBullet_s = new PackerAnimatedSpineSprite(0, 0, "hxb_1_zidan_zidan", mVertexBufferObjectManager);
        mBullet_s.setCentrePosition(getCentreX(), getCentreY());
        attachChild(mBullet_s);

        mBullet_m = new PackerAnimatedSpineSprite(0, 0, "hxb_2_zidan_zidan", mVertexBufferObjectManager);
        mBullet_m.setCentrePosition(getCentreX(), getCentreY());
        mBullet_m.setVisible(false);
        attachChild(mBullet_m);

        mBullet_b = new PackerAnimatedSpineSprite(0, 0, "hxb_3_zidan_zidan", mVertexBufferObjectManager);
        mBullet_b.setCentrePosition(getCentreX(), getCentreY());
        mBullet_b.setVisible(false);
        attachChild(mBullet_b);

        mBullet_r = new PackerAnimatedSpineSprite(0, 0, "hxb_4_zidan_zidan", mVertexBufferObjectManager);
        mBullet_r.setCentrePosition(getCentreX(), getCentreY());
        mBullet_r.setVisible(false);
        attachChild(mBullet_r);
    }

    /**
     * Shows only the sprite for pLevel. A level outside 1 to 4 leaves all four hidden. Unlike
     * onUpdateLevel, it neither starts an animation nor changes mRange or mCurrentBullet.
     */
    public void updateBulletByLevel(final int pLevel)
    {
        hideAllStatus();
        if (pLevel == 1)
        {
            mBullet_s.setVisible(true);
        } else if (pLevel == 2)
        {
            mBullet_m.setVisible(true);
        } else if (pLevel == 3)
        {
            mBullet_b.setVisible(true);
        } else if (pLevel == 4)
        {
            mBullet_r.setVisible(true);
        }
    }

    private void hideAllStatus()
    {
        mBullet_s.setVisible(false);
        mBullet_m.setVisible(false);
        mBullet_b.setVisible(false);
        mBullet_r.setVisible(false);
    }

    @Override
    public void updateCollisionRect()
    {
        // A thin strip, as wide as the bullet and 5 units high. It is hidden right after
        // attaching, so it serves only the overlap test in checkIfHit.
        mCollisionRect = new Rectangle(0, 0, getWidth(), 5, mVertexBufferObjectManager);
        mCollisionRect.setAlpha(0.6f);
        mCollisionRect.setColor(Color.BLUE);
        mCollisionRect.setCentrePosition(this.getCentreX(), this.getCentreY());
        attachChild(mCollisionRect);
        mCollisionRect.setVisible(false);
    }

    @Override
    public void onUpdateLevel(final int pLevel)
    {
        // Sets the range, the visible sprite and the running animation together. Any other level
        // changes nothing and keeps the previous values.
        switch (pLevel)
        {
        case 1:
            mRange = 185;
            whichDisplay(true, false, false, false);
            mBullet_s.animate(true);
            mCurrentBullet = mBullet_s;
            break;
        case 2:
            mRange = 215;
            whichDisplay(false, true, false, false);
            mBullet_m.animate(true);
            mCurrentBullet = mBullet_m;
            break;
        case 3:
            mRange = 245;
            whichDisplay(false, false, true, false);
            mBullet_b.animate(true);
            mCurrentBullet = mBullet_b;
            break;
        case 4:
            mRange = 275;
            whichDisplay(false, false, false, true);
            mBullet_r.animate(true);
            mCurrentBullet = mBullet_r;
            break;
        default:
            break;
        }
    }

    private void whichDisplay(final boolean pDisplay_s, final boolean pDisplay_m, final boolean pDisplay_b, final boolean pDisplay_r)
    {
        mBullet_s.setVisible(pDisplay_s);
        mBullet_m.setVisible(pDisplay_m);
        mBullet_b.setVisible(pDisplay_b);
        mBullet_r.setVisible(pDisplay_r);
    }

    @Override
    public void shootBullet(final float shootRadian, final IEnemy pEnemyLockAttack)
    {
        mEnemyBulletAttack = pEnemyLockAttack;
        // The level is re-read on every shot, so the range and sprite follow the current level of
        // mVo_Bullet.
        onUpdateLevel(mVo_Bullet.getLevel());

        final float offsetX = (float) Math.cos(shootRadian);
        final float offsetY = (float) Math.sin(shootRadian);
        float dealt = 15;
        // The launch point is 15 units from the tower centre. For example, a shootRadian of 0
        // gives a unit vector (1, 0), so the bullet starts 15 units to the right, moves at (speed,
        // 0) and is rotated 90 degrees.
        final float aCenterX = mTower.getCentreX() + offsetX * dealt;
        final float aCenterY = mTower.getCentreY() + offsetY * dealt;
        this.setCentrePosition(aCenterX, aCenterY);

        shootOffsetX = mVo_Bullet.getAttackSpeed() * offsetX;
        shootOffsetY = mVo_Bullet.getAttackSpeed() * offsetY;

        setRotation((float) Math.toDegrees(shootRadian) + 90);
        isShoot = true;
    }

    @Override
    public void onTdUpdate(final int pId, final float pSecondsElapsed)
    {
        if (isShoot)
        {
            onUpdateShoot(pSecondsElapsed);
        }
    }

    public void onUpdateShoot(final float pSecondsElapsed)
    {
        final float distance = Math.abs(MathUtils.distance(mTower.getCentreX(), mTower.getCentreY(), this.getCentreX(), this.getCentreY()));
        // The return test needs isShootBack. The bullet starts only 15 units from the tower, so
        // without the flag a fresh shot would meet the 20-unit test at once and reset on its first
        // frame.
        if (mTowerHuiXuanBiao.isShootBack && distance <= 20)
        {
            resetBullet();
        } else
        {
            // past the range: turn around and fly back to the tower
            if (!mTowerHuiXuanBiao.isShootBack && distance > mRange)
            {
                // The flag lives on the tower, so the tower and this bullet share it. Negating
                // both velocity parts sends the bullet back along the line it came out on; at
                // level 1 this happens once the distance exceeds 185.
                mTowerHuiXuanBiao.isShootBack = true;
                shootOffsetX = -shootOffsetX;
                shootOffsetY = -shootOffsetY;
            }
            // The step is scaled by the frame time. For example, a speed of 300 and a frame of
            // 0.016 s move the bullet 4.8 units.
            this.setCentrePositionX(getCentreX() + shootOffsetX * pSecondsElapsed);
            this.setCentrePositionY(getCentreY() + shootOffsetY * pSecondsElapsed);

            // Both lists are fetched again each frame and scanned from the last index down to 0.
            // Monsters are tested before barriers.
            final SmartList<IMonster> aMonsters = getScene().getFightGroup().getMonsters();
            final SmartList<IBarrier> aBarriers = getScene().getFightGroup().getBarriers();
            if (aMonsters != null && !aMonsters.isEmpty())
            {
                for (int i = aMonsters.size() - 1; i >= 0; i--)
                {
                    checkIfHit(aMonsters.get(i));
                }
            }

            if (aBarriers != null && !aBarriers.isEmpty())
            {
                for (int i = aBarriers.size() - 1; i >= 0; i--)
                {
                    checkIfHit(aBarriers.get(i));
                }
            }
        }
    }

    /**
     * An enemy already hit during the current shot is skipped, so each enemy is hit at most once
     * per shot.
     */
    private void checkIfHit(final IEnemy pEnemy)
    {
        final CollisionRect collisionRect = pEnemy.getCollisionRect();
        if (!hasHitEnemys.contains(pEnemy) && mCollisionRect.collidesWith(collisionRect))
        {
            // The enemy is recorded before the damage call, so it is already marked if the same
            // frame reaches it again.
            hasHitEnemys.add(pEnemy);
            pEnemy.onHitByBullet(mVo_Bullet);
        }
    }

    @Override
    public void onDetached()
    {
        // Clears and drops the hit list. After this the bullet must not be updated or reset,
        // because checkIfHit and resetBullet both use the list.
        super.onDetached();
        hasHitEnemys.clear();
        hasHitEnemys = null;
    }

    /**
     * Returns the bullet to the tower's centre and clears both shot flags so the next shootBullet
     * starts a fresh outbound leg. Its rotation is the tower's current rotation minus 65 degrees.
     */
    private void resetBullet()
    {
        mTowerHuiXuanBiao.isShootBack = false;
        isShoot = false;
        hasHitEnemys.clear();
        this.setCentrePosition(mTowerHuiXuanBiao.getCentreX(), mTowerHuiXuanBiao.getCentreY());
        mCurrentBullet.stopAnimation();
        setRotation(mTowerHuiXuanBiao.getmCurrentRotation() - 65);
    }

}
