/*
 * An area pulse driven by an animation rather than by movement. shootBullet shows the sprite for
 * the bullet's level and plays its animation with shootAnimateListener attached. Every 7th
 * frameChanged callback runs justShoot, which hits each monster and barrier that the tower's
 * checkIfInAttackRange reports as in range. When the animation track ends, the bullet detaches
 * itself. onTdUpdate is empty, and the bullet never moves from where it was built.
 */
package com.talnovel.defender.game.entity.bullet;

import com.kk.entity.primitive.Rectangle;
import com.kk.util.adt.list.SmartList;
import com.kk.util.color.Color;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.IEnemy;
import com.talnovel.defender.game.entity.enemy.barrier.IBarrier;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.tower.shengbota.TowerShengBoTa;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Aimed;
import com.talnovel.defender.game.vo.Vo_Bullet;

/**
 * 圣棒塔的子弹；
 *
 */
public class BulletShengBoTa extends BaseBulletGroup {

    private IEnemy mEnemyBulletAttack;
    private PackerAnimatedSpineSprite mBullet_s, mBullet_m, mBullet_b, mBullet_r;
    private PackerAnimatedSpineSprite mCurrentBullet;
    /**
     * This private field has the same name as the base class field used by other bullets, so
     * inside this class it hides that field; the constructor sets both from the same pVo_Bullet.
     */
    private Vo_Bullet mVo_Bullet;
    /**
     * Tower whose range check decides which monsters and barriers each pulse hits.
     */
    private TowerShengBoTa mTowerShengBoTa;
    /**
     * Set by shootBullet and public; this class never reads it.
     */
    public boolean isShoot = false;
    /**
     * Scale applied to the collision box for the current level.
     */
    private float mSize;
    public BulletShengBoTa(float pX, float pY, Vo_Bullet pVo_Bullet, TowerShengBoTa pTowerShengBoTa, GameScene pGameScene) {
        super(pX, pY, 10f, 10f, pVo_Bullet, pTowerShengBoTa, pGameScene);
        mVo_Bullet = pVo_Bullet;
        mTowerShengBoTa = pTowerShengBoTa;
        initView();
        updateCollisionRect();
    }

    private void initView() {
        // Levels 1 to 3 share one animation and level 4 uses its own.
        mBullet_s = new PackerAnimatedSpineSprite(0, 0, "shengbota_3_zidang_zidang", mVertexBufferObjectManager);
        mBullet_s.setCentrePosition(getCentreX(), getCentreY());
        this.attachChild(mBullet_s);

        mBullet_m = new PackerAnimatedSpineSprite(0, 0, "shengbota_3_zidang_zidang", mVertexBufferObjectManager);
        mBullet_m.setCentrePosition(getCentreX(), getCentreY());
        this.attachChild(mBullet_m);

        mBullet_b = new PackerAnimatedSpineSprite(0, 0, "shengbota_3_zidang_zidang", mVertexBufferObjectManager);
        mBullet_b.setCentrePosition(getCentreX(), getCentreY());
        this.attachChild(mBullet_b);

        mBullet_r = new PackerAnimatedSpineSprite(0, 0, "shengbota_4_zidan_animation", mVertexBufferObjectManager);
        mBullet_r.setCentrePosition(getCentreX(), getCentreY());
        this.attachChild(mBullet_r);

    }

    @Override
    public void updateCollisionRect() {
        mCollisionRect = new Rectangle(0, 0, getWidth(), getHeight(), mVertexBufferObjectManager);
        mCollisionRect.setAlpha(0.2f);
        mCollisionRect.setColor(Color.YELLOW);
        this.attachChild(mCollisionRect);
        // This first box is hidden; onUpdateLevel attaches another one sized from the chosen
        // sprite.
        mCollisionRect.setVisible(false);
    }

    @Override
    public void onUpdateLevel(int pLevel) {
        // Levels 1 and 2 shrink the sprite to 0.6 and 0.8; levels 3 and 4 leave its scale alone.
        // The level must be 1 to 4 on the first call, because mCurrentBullet is used right after
        // the switch.
        switch (pLevel) {
            case 1:
                whichDisplay(true, false, false, false);
                mCurrentBullet = mBullet_s;
                mCurrentBullet.setScale(0.6f);
                mSize = 0.5f;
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
                mSize = 0.8F;
                break;
            case 4:
                whichDisplay(false, false, false, true);
                mCurrentBullet = mBullet_r;
                mSize = 0.8f;
                break;
        }
        // Starting the chosen sprite with shootAnimateListener makes its frame callbacks trigger
        // the damage pulses and its end callback remove the bullet.
        mCurrentBullet.animate(false, null, shootAnimateListener);
        // Each call attaches a new box centred on the current sprite, scaled by mSize and fully
        // transparent.
        mCollisionRect = new Rectangle(0, 0, mCurrentBullet.getWidth(), mCurrentBullet.getHeight(), mVertexBufferObjectManager);
        mCollisionRect.setCentrePosition(mCurrentBullet.getCentreX(), mCurrentBullet.getCentreY());
        mCollisionRect.setScale(mSize);
        mCollisionRect.setAlpha(0f);
        mCollisionRect.setColor(Color.YELLOW);
        this.attachChild(mCollisionRect);
    }

    private AnimationState.AnimationStateListener shootAnimateListener = new AnimationState.AnimationStateListener() {
        @Override
        public void start(int trackIndex) {

        }

        @Override
        public void frameStarted(int trackIndex, int loopCount) {

        }

        @Override
        public void frameIndexChanged(int trackIndex, int loopCount, int index) {

        }

        @Override
        public void frameChanged(int trackIndex, int loopCount, float currentTime) {
            // Counts frame changes; on the 7th it pulses and resets, so 21 frame changes give 3
            // pulses.
            mHitTime++;
            if (mHitTime == 7) {
                justShoot();
                mHitTime = 0;
            }
        }

        @Override
        public void event(int trackIndex, Event event) {

        }

        @Override
        public void end(int trackIndex) {
            // The bullet's life ends when the animation track ends.
            BulletShengBoTa.this.detachSelf();
        }

        @Override
        public void frameCompleted(int trackIndex, int loopCount) {

        }
    };
    /**
     * Frame counter shared with the listener; it starts at 0 and is reset only after a pulse.
     */
    private int mHitTime;
    private void justShoot() {
        //1 怪物
        SmartList<IMonster> monsters = mGameScene.getFightGroup().getMonsters();
        for (int i = 0; i < monsters.size(); i++) {
            Vo_Aimed ivo = mTowerShengBoTa.checkIfInAttackRange(mTowerShengBoTa, monsters.get(i));
            if (ivo.isInAttackRange()) {
                monsters.get(i).onHitByBullet(mVo_Bullet);
            }
        }
        //2 障碍物
        SmartList<IBarrier> barrier = mGameScene.getFightGroup().getBarriers();
        for (int j = 0; j < barrier.size(); j++) {
            Vo_Aimed jvo = mTowerShengBoTa.checkIfInAttackRange(mTowerShengBoTa, barrier.get(j));
            if (jvo.isInAttackRange()) {
                barrier.get(j).onHitByBullet(mVo_Bullet);
            }
        }
    }

    /**
     * Each level case passes exactly one true, so only one sprite shows at a time.
     */
    private void whichDisplay(boolean pDisplay_s, boolean pDisplay_m, boolean pDisplay_b, boolean pDisplay_r) {
        mBullet_s.setVisible(pDisplay_s);
        mBullet_m.setVisible(pDisplay_m);
        mBullet_b.setVisible(pDisplay_b);
        mBullet_r.setVisible(pDisplay_r);
    }

    @Override
    public void shootBullet(float shootRadian, IEnemy pEnemyLockAttack) {
        mEnemyBulletAttack = pEnemyLockAttack;
        // Nothing is positioned or aimed here; the level's animation alone drives what follows.
        onUpdateLevel(mVo_Bullet.getLevel());
        isShoot = true;

    }

    /**
     * Empty on purpose: timing and damage come from the animation callbacks.
     */
    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
    }
}
