/*
 * A bullet that flies in a straight line from its tower. shootBullet refreshes the level and
 * places it 15 units from the tower along the firing angle with a per-second velocity, and
 * onTdUpdate then moves it each frame while isShoot is set. After each move it is detached if it
 * has left its parent's bounds; otherwise every monster and then every barrier is tested for
 * overlap. Below level 4 the first enemy it touches is damaged and the bullet is removed. At level
 * 4 it passes through, damaging each enemy once.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.adt.list.SmartList;
import com.kk.util.color.Color;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.CollisionRect;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.enemy.barrier.IBarrier;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.util.LogKlw;

/**
 * 三炮塔子弹
 * */
public class BulletSanPaoTa extends BaseBulletGroup
{
    /**
     * Levels 1 to 3 share one animation and level 4 has its own. onUpdateLevel picks
     * mCurrentBullet from these.
     */
    private PackerAnimatedSpineSprite mBullet_r;
    private PackerAnimatedSpineSprite mBullet_b;
    private PackerAnimatedSpineSprite mBullet_m;
    private PackerAnimatedSpineSprite mBullet_s;
    private PackerAnimatedSpineSprite mCurrentBullet;
    /**
     * The level from the last onUpdateLevel call. checkIfHit reads it to choose between single-hit
     * and piercing behaviour.
     */
    private int                       mLevel;

    /**
     * Cleared on the first hit below level 4, so later checkIfHit calls in the same frame do
     * nothing.
     */
    private boolean                   isShoot = false;
    private float                     shootOffsetX, shootOffsetY;
    /**
     * Used only at level 4, to stop one enemy from being damaged on several frames while the
     * bullet passes through it.
     */
    private SmartList<IEnemy>         hasHitEnemys;

    public BulletSanPaoTa(final float pX, final float pY, final Vo_Bullet pVo_Bullet, final ITower pTower, final GameScene pGameScene)
    {
        super(pX, pY, 10, 10, pVo_Bullet, pTower, pGameScene);

        hasHitEnemys = new SmartList<IEnemy>();
        // No collision rectangle is built here. updateCollisionRect reads mCurrentBullet, which
        // stays null until onUpdateLevel runs from shootBullet.
        initView();
    }

    private void initView()
    {
        mBullet_s = new PackerAnimatedSpineSprite(0, 0, "sanpaota_3_zidan_paotai", mVertexBufferObjectManager);
        mBullet_s.setCentrePosition(getCentreX(), getCentreY());
        attachChild(mBullet_s);

        mBullet_m = new PackerAnimatedSpineSprite(0, 0, "sanpaota_3_zidan_paotai", mVertexBufferObjectManager);
        mBullet_m.setCentrePosition(getCentreX(), getCentreY());
        attachChild(mBullet_m);

        mBullet_b = new PackerAnimatedSpineSprite(0, 0, "sanpaota_3_zidan_paotai", mVertexBufferObjectManager);
        mBullet_b.setCentrePosition(getCentreX(), getCentreY());
        attachChild(mBullet_b);

        mBullet_r = new PackerAnimatedSpineSprite(0, 0, "sanpaota_4_zid_animation", mVertexBufferObjectManager);
        mBullet_r.setCentrePosition(getCentreX(), getCentreY());
        attachChild(mBullet_r);
    }

    @Override
    public void updateCollisionRect()
    {
        // As wide as the current sprite and half its height. For example, a 40 by 20 sprite gives
        // a 40 by 10 rectangle centred on the bullet and hidden.
        mCollisionRect = new Rectangle(0, 0, mCurrentBullet.getWidth(), mCurrentBullet.getHeight() * .5f, mVertexBufferObjectManager);
        mCollisionRect.setCentrePosition(this.getCentreX(), this.getCentreY());
        mCollisionRect.setAlpha(.5f);
        mCollisionRect.setColor(Color.RED);
        attachChild(mCollisionRect);
        mCollisionRect.setVisible(false);
    }

    @Override
    public void onUpdateLevel(final int pLevel)
    {
        mLevel = pLevel;
        switch (pLevel)
        {
        case 1:
            whichDisplay(true, false, false, false);
            mCurrentBullet = mBullet_s;
            break;
        case 2:
            whichDisplay(false, true, false, false);
            mCurrentBullet = mBullet_m;
            break;
        case 3:
            whichDisplay(false, false, true, false);
            mCurrentBullet = mBullet_b;
            break;
        case 4:
            whichDisplay(false, false, false, true);
            mCurrentBullet = mBullet_r;
            break;
        default:
            break;
        }
        // The rectangle is rebuilt only after the sprite is chosen, because its size comes from
        // mCurrentBullet.
        mCurrentBullet.animate(true);
        updateCollisionRect();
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
        // The level is re-read on every shot. pEnemyLockAttack is ignored, so the bullet flies
        // straight rather than following a target.
        onUpdateLevel(mVo_Bullet.getLevel());
        
        final float offsetX = (float) Math.cos(shootRadian);
        final float offsetY = (float) Math.sin(shootRadian);
        float dealt = 15;
        // The launch point is 15 units from the tower centre. For example, a shootRadian of 0
        // starts the bullet 15 units to the right, moving at (speed, 0) and rotated 90 degrees.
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
        // The movement is the velocity times the frame time, so the speed is in units per second.
        this.setCentrePositionX(getCentreX() + shootOffsetX * pSecondsElapsed);
        this.setCentrePositionY(getCentreY() + shootOffsetY * pSecondsElapsed);

        // The bounds test uses the bullet's x and y against 0 and its parent's width and height,
        // with strict comparisons. A bullet at exactly x = 0 counts as outside and is removed.
        if (getX() > 0 && getX() < getParent().getWidth() && getY() > 0 && getY() < getParent().getHeight())
        {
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
        } else
        {
            detachSelf();
            LogKlw.d(" 飞出范围直接移除 子弹---> " + this.getClass().getSimpleName());
        }
    }

    private void checkIfHit(final IEnemy pEnemy)
    {
        // below level 4 the bullet is removed on its first hit; at level 4 it pierces, hitting each enemy once
        if (mLevel != 4)
        {
            final CollisionRect collisionRect = pEnemy.getCollisionRect();
            if (isShoot && mCollisionRect.collidesWith(collisionRect))
            {
                pEnemy.onHitByBullet(mVo_Bullet);
                // The bullet detaches on its first hit; the remaining enemies checked this frame
                // are skipped.
                isShoot = false;
                detachSelf();
            }
        } else
        {
            // This branch ignores isShoot. A piercing bullet keeps flying until it leaves the
            // bounds, and each enemy is recorded before it is damaged.
            if (!hasHitEnemys.contains(pEnemy))
            {
                final CollisionRect collisionRect = pEnemy.getCollisionRect();
                if (mCollisionRect.collidesWith(collisionRect))
                {
                    hasHitEnemys.add(pEnemy);
                    pEnemy.onHitByBullet(mVo_Bullet);
                }
            }
        }
    }

    @Override
    public void onDetached()
    {
        // Drops the hit list. After this the bullet must not be updated again at level 4, because
        // checkIfHit reads the list there.
        super.onDetached();
        hasHitEnemys = null;
    }

}
