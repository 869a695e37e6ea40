/*
 * A path-following monster enemy. The constructor builds the animated sprite, sizes to it and
 * attaches buff sprites keyed by "towerType_level". Movement is driven by hand: a registered
 * PathModifier is advanced in onTdUpdate using elapsed time multiplied by the speed scale. Each
 * waypoint start flips the monster to face the next point, and finishing the path removes the
 * monster and hurts getHuba by the monster's damage value. A bullet hit plays the matching buff,
 * and for tower type 4 it also asks the fight group to burn the surrounding area.
 */
package com.talnovel.defender.game.entity.enemy.monster;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.PathModifier;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.BuffAnimatedSpineSprite;
import com.talnovel.defender.game.entity.enemy.Enemy;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.game.vo.Vo_Monster;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMonster extends Enemy implements IMonster, PathModifier.IPathModifierListener {
    /**
     * Visible to subclasses; supplies the Spine animation state whose time scale setSpeedScale
     * changes.
     */
    protected MonsterSprite mMonsterSprite;
    /**
     * Null until registerPathModifier; while it is null, onTdUpdate moves nothing.
     */
    private PathModifier mPathModifier;
    private float mTimePathModifierScale = 1; // 控制路径移动速度
    /**
     * Last value passed to setSpeedScale; setTimePathModifierScale can change path speed alone
     * without touching this.
     */
    private float mSpeedScale = 1;
    private FightGroup mFightGroup;
    /**
     * Supplies the damage dealt when the monster reaches the end of the path.
     */
    private Vo_Monster mVo_Monster;

    /**
     * Several keys point to one shared sprite instance, so any level of a tower type replays the
     * same buff.
     */
    private Map<String, BuffAnimatedSpineSprite> mHitBuffSprites;

    public BaseMonster(Vo_Monster pVo_Monster, GameScene pGameScene, FightGroup pFightGroup) {
        super(pVo_Monster, pGameScene, pFightGroup);
        mFightGroup = pFightGroup;
        mVo_Monster = pVo_Monster;
        mHitBuffSprites = new HashMap<String, BuffAnimatedSpineSprite>();
        // The region name and the initial animation time scale come from the subclass's IMonster
        // implementation.
        mMonsterSprite = new MonsterSprite(this, getMosterRegionName(), mGameScene);
        mMonsterSprite.animate(true);
        // Base animation speed; setSpeedScale later multiplies this value.
        mMonsterSprite.getState().setTimeScale(getInitAnimateTimeScale());
        attachChild(mMonsterSprite);

        setWrapSize();//只用设置一次
        initView();
        // Runs after sizing because the buff sprites are placed from this entity's centre and
        // bottom.
        initHitBuffSprites();
        setChildrenIgnoreTdUpdate(false);
    }

    @Override
    public IEntity getEnemySprite() {
        return mMonsterSprite;
    }

    @Override
    public void removeEnemy() {
        // Base cleanup runs first, then the monster leaves the group's monster list.
        super.removeEnemy();
        mFightGroup.getMonsters().remove(this);
    }

    private void initHitBuffSprites() {
        BuffAnimatedSpineSprite aHitBuffBingDong = new BuffAnimatedSpineSprite(this, "bingBuff_buff_bingdong_buff_bingdong", mGameScene);
        aHitBuffBingDong.setCentrePositionX(this.getCentreX());
        aHitBuffBingDong.setBottomPositionY(this.getBottomY());
        this.attachChild(aHitBuffBingDong);
        mHitBuffSprites.put("2_1", aHitBuffBingDong);
        mHitBuffSprites.put("2_2", aHitBuffBingDong);
        mHitBuffSprites.put("2_3", aHitBuffBingDong);
        mHitBuffSprites.put("2_4", aHitBuffBingDong);

        BuffAnimatedSpineSprite aHitBuffFire = new BuffAnimatedSpineSprite(this, "huobuff_buff_huoshao_buff_huoshao", mGameScene);
        // Shifted on X by the subclass's getBurnOffset and raised 15 units on Y from the bottom.
        aHitBuffFire.setCentrePositionX(this.getCentreX() + getBurnOffset());
        aHitBuffFire.setBottomPositionY(this.getBottomY() + 15);
        this.attachChild(aHitBuffFire);
        mHitBuffSprites.put("4_1", aHitBuffFire);
        mHitBuffSprites.put("4_2", aHitBuffFire);
        mHitBuffSprites.put("4_3", aHitBuffFire);
        mHitBuffSprites.put("4_4", aHitBuffFire);

        BuffAnimatedSpineSprite aHitBuffDuGuTa = new BuffAnimatedSpineSprite(this, "duqita_buff_buff_buff", mGameScene);
        aHitBuffDuGuTa.setCentrePosition(this.getCentreX(), this.getCentreY());
        this.attachChild(aHitBuffDuGuTa);
        mHitBuffSprites.put("7_1", aHitBuffDuGuTa);
        mHitBuffSprites.put("7_2", aHitBuffDuGuTa);
        mHitBuffSprites.put("7_3", aHitBuffDuGuTa);
        mHitBuffSprites.put("7_4", aHitBuffDuGuTa);

        BuffAnimatedSpineSprite aHitBuffJuChuiTa = new BuffAnimatedSpineSprite(this, "juchuita_buff_skeleton_buff", mGameScene);
        // Centred, then shifted by -11 on Y.
        aHitBuffJuChuiTa.setCentrePosition(this.getCentreX(), this.getCentreY() - 11);
        this.attachChild(aHitBuffJuChuiTa);
        mHitBuffSprites.put("9_1", aHitBuffJuChuiTa);
        mHitBuffSprites.put("9_2", aHitBuffJuChuiTa);
        mHitBuffSprites.put("9_3", aHitBuffJuChuiTa);
        mHitBuffSprites.put("9_4", aHitBuffJuChuiTa);

        // 单独处理技能减速效果，复用冰冻效果
        mHitBuffSprites.put("slowDownKey", aHitBuffBingDong);
    }

    @Override
    public void onHitByBullet(Vo_Bullet pVo_Bullet) {
        // The base hit handling runs first, then the buff plays, then the tower-specific effect.
        super.onHitByBullet(pVo_Bullet);
        hitBuff(pVo_Bullet);
        if (pVo_Bullet.getTowerType() == 4) {
            // The sprite's local centre (half width, half height) is converted to scene
            // coordinates so the area burn is centred on the monster.
            float[] aCentersCoordinatesInScene = mMonsterSprite.convertLocalToSceneCoordinates(mMonsterSprite.getWidthHalf(), mMonsterSprite.getHeightHalf());
            mFightGroup.arounBurn(pVo_Bullet, aCentersCoordinatesInScene);
        } else if (pVo_Bullet.getTowerType() == 9) {
        }
    }

    public void hitBuff(Vo_Bullet pVo_Bullet) {
        // The key comes from tower type and bullet level, for example type 4 and level 2 give
        // "4_2", which is the burn sprite. Types or levels with no key find nothing, and no buff
        // plays.
        BuffAnimatedSpineSprite aBuffSprite = mHitBuffSprites.get(pVo_Bullet.getTowerType() + "_" + pVo_Bullet.getLevel());
        if (aBuffSprite != null) {
            aBuffSprite.setVo_Bullet(pVo_Bullet);
            aBuffSprite.play();
        }
    }

    /**
     * 技能减速效果
     */
    @Override
    public void onSlowDownSkill() {
        // Reuses the type-2 buff sprite, so this slow-down and those hits share one instance; here
        // a duration of 8 is set rather than a bullet.
        BuffAnimatedSpineSprite aBuffSprite = mHitBuffSprites.get("slowDownKey");
        if (aBuffSprite != null) {
            aBuffSprite.setBuffDuration(8f);
            aBuffSprite.play();
        }
    }

    @Override
    public void onTdUpdate(int pId, float pSecondsElapsed) {
        super.onTdUpdate(pId, pSecondsElapsed);
        if (mPathModifier != null) {
            // The path is advanced here with scaled time: a 0.016 s frame at scale 0.5 advances
            // the path by 0.008 s.
            mPathModifier.onUpdate(pSecondsElapsed * mTimePathModifierScale, this);
        }
    }

    /**
     * IPathModifierListener
     */
    @Override
    public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

    }

    @Override
    public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
        float[] mXs = pPathModifier.getPath().getCoordinatesX();
        // Heading toward a smaller x flips the monster; otherwise it is unflipped. The flip is
        // only changed when the current state differs.
        if (mXs[pWaypointIndex] > mXs[pWaypointIndex + 1]) {
            if (!mMonsterSprite.isFlippedHorizontal()) {
                setFlippedHorizontal(true);
            }
        } else if (mMonsterSprite.isFlippedHorizontal()) {
            setFlippedHorizontal(false);
        }
    }

    @Override
    public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

    }

    @Override
    public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
        // Reaching the end of the path counts as biting the target.
        onBiteHuBa();
    }

    /**
     * 怪物咬到葫芦娃
     */
    @Override
    public void onBiteHuBa() {
        // The monster is removed before the damage is applied.
        removeEnemy();
        mFightGroup.getHuba().hurt(mVo_Monster.getHurtHearNum());
    }

    @Override
    public void registerPathModifier(PathModifier pPathModifier) {
        // Holds one modifier at a time; registering again replaces the previous one.
        this.mPathModifier = pPathModifier;
    }

    @Override
    public void unregisterPathModifier() {
        this.mPathModifier = null;
    }

    public float getTimePathModifierScale() {
        return mTimePathModifierScale;
    }

    public void setTimePathModifierScale(float pTimePathModifierScale) {
        this.mTimePathModifierScale = pTimePathModifierScale;
    }

    @Override
    public void setSpeedScale(float pSpeedScale) {
        this.mSpeedScale = pSpeedScale;
        // One value drives both path time and animation: an initial time scale of 1.2 with speed
        // 0.5 gives an animation scale of 0.6.
        this.setTimePathModifierScale(pSpeedScale);
        float aTimeScale = this.getInitAnimateTimeScale() * pSpeedScale;
        mMonsterSprite.getState().setTimeScale(aTimeScale);
    }

    @Override
    public float getSpeedScale() {
        return mSpeedScale;
    }

}
