/*
 * A bullet that does not move and deals no damage itself. shootBullet only selects the sprite and
 * scale for the current level, plays that sprite's animation, and builds a collision rectangle
 * sized to the sprite and scaled by level. When the animation's track ends, the listener detaches
 * the bullet. onTdUpdate is empty and nothing here calls onHitByBullet; the class only sets up
 * mCollisionRect for the current level.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.color.Color;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;

/**
 * 巨锤塔子弹 不追踪敌人
 * */
public class BulletJuChuiTa extends BaseBulletGroup
{
    /**
     * Levels 1 to 3 load the same animation and level 4 loads its own. All four are attached
     * visible until onUpdateLevel hides the rest through whichDisplay.
     */
    private PackerAnimatedSpineSprite mBullet_r;
    private PackerAnimatedSpineSprite mBullet_b;
    private PackerAnimatedSpineSprite mBullet_m;
    private PackerAnimatedSpineSprite mBullet_s;
    private PackerAnimatedSpineSprite mCurrentBullet;

    public boolean                    isShoot = false;
    /**
     * The scale for the collision rectangle: 0.50, 0.65, 0.80 and 0.80 for levels 1 to 4.
     */
    private float                     mSize;
    private IEnemy mEnemyBulletAttack;

    public BulletJuChuiTa(final float pX, final float pY, final Vo_Bullet pVo_Bullet, final ITower pTower, final GameScene pGameScene)
    {
        super(pX, pY, 10, 10, pVo_Bullet, pTower, pGameScene);
        initView();
        // Builds an initial hidden rectangle the size of the bullet. onUpdateLevel later replaces
        // mCollisionRect with one sized to the chosen sprite.
        updateCollisionRect();
    }

    private void initView()
    {
        mBullet_s = new PackerAnimatedSpineSprite(0, 0, "juchuita_3_zidan_zidan", mVertexBufferObjectManager);
        mBullet_s.setCentrePosition(getCentreX(), getCentreY());
        attachChild(mBullet_s);

        mBullet_m = new PackerAnimatedSpineSprite(0, 0, "juchuita_3_zidan_zidan", mVertexBufferObjectManager);
        mBullet_m.setCentrePosition(getCentreX(), getCentreY());
        attachChild(mBullet_m);

        mBullet_b = new PackerAnimatedSpineSprite(0, 0, "juchuita_3_zidan_zidan", mVertexBufferObjectManager);
        mBullet_b.setCentrePosition(getCentreX(), getCentreY());
        attachChild(mBullet_b);

        mBullet_r = new PackerAnimatedSpineSprite(0, 0, "juchuita_4_zidan_zidan", mVertexBufferObjectManager);
        mBullet_r.setCentrePosition(getCentreX(), getCentreY());
        attachChild(mBullet_r);
    }

    @Override
    public void updateCollisionRect()
    {
        mCollisionRect = new Rectangle(0, 0, getWidth(), getHeight(), mVertexBufferObjectManager);
        mCollisionRect.setAlpha(0.2f);
        mCollisionRect.setColor(Color.YELLOW);
        attachChild(mCollisionRect);
        mCollisionRect.setVisible(false);
    }

    @Override
    public void onUpdateLevel(final int pLevel)
    {
        switch (pLevel)
        {
        // Levels 1 and 2 also shrink the sprite, to 0.6 and 0.8. Levels 3 and 4 keep the sprite's
        // existing scale. Any other level leaves the previous sprite and mSize in place.
        case 1:
            whichDisplay(true, false, false, false);
            mCurrentBullet = mBullet_s;
            mCurrentBullet.setScale(0.6f);
            mSize = 0.50f;
            break;
        case 2:
            whichDisplay(false, true, false, false);
            mCurrentBullet = mBullet_m;
            mCurrentBullet.setScale(0.8f);
            mSize = 0.65f;
            break;
        case 3:
            whichDisplay(false, false, true, false);
            mCurrentBullet = mBullet_b;
            mSize = 0.80f;
            break;
        case 4:
            whichDisplay(false, false, false, true);
            mCurrentBullet = mBullet_r;
            mSize = 0.80f;
            break;
        default:
            break;
        }

        // The listener passed here is what later detaches the bullet through its end callback.
        mCurrentBullet.animate(false, null, shootAnimateListener);

        // Sized to the current sprite and centred on it, then scaled by mSize. For example, a 100
        // by 80 sprite at level 1 gives a 100 by 80 rectangle with a scale of 0.5. It is made
        // fully transparent with alpha 0 and attached, rather than hidden.
        mCollisionRect = new Rectangle(0, 0, mCurrentBullet.getWidth(), mCurrentBullet.getHeight(), mVertexBufferObjectManager);
        mCollisionRect.setCentrePosition(mCurrentBullet.getCentreX(), mCurrentBullet.getCentreY());
        mCollisionRect.setScale(mSize);
        mCollisionRect.setAlpha(0);
        mCollisionRect.setColor(Color.YELLOW);
        attachChild(mCollisionRect);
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
        // shootRadian is ignored and no position is set, so the bullet plays where it was created.
        mEnemyBulletAttack = pEnemyLockAttack;
        onUpdateLevel(mVo_Bullet.getLevel());
        isShoot = true;
    }

    /**
     * Nothing happens per frame; the bullet's lifetime is driven entirely by its animation.
     */
    @Override
    public void onTdUpdate(final int pId, final float pSecondsElapsed)
    {

    }

    // removes the bullet once its one-shot animation has ended
    private AnimationState.AnimationStateListener shootAnimateListener = new AnimationState.AnimationStateListener()
                                                        {

                                                            // Only end acts; the other callbacks are empty.
                                                            @Override
                                                            public void start(final int trackIndex)
                                                            {
                                                            }

                                                            @Override
                                                            public void frameStarted(final int trackIndex, final int loopCount)
                                                            {

                                                            }

                                                            @Override
                                                            public void frameIndexChanged(final int trackIndex, final int loopCount, final int index)
                                                            {

                                                            }

                                                            @Override
                                                            public void frameCompleted(final int trackIndex, final int loopCount)
                                                            {
                                                            }

                                                            @Override
                                                            public void frameChanged(final int trackIndex, final int loopCount, final float currentTime)
                                                            {
                                                            }

                                                            @Override
                                                            public void event(final int trackIndex, final Event event)
                                                            {

                                                            }

                                                            @Override
                                                            public void end(final int trackIndex)
                                                            {
                                                                detachSelf();
                                                            }
                                                        };

}
