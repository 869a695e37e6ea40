/*
 * Base enemy for a tower-defense scene. It builds an hp bar, a collision rectangle and a table of
 * hit-effect animations keyed by tower type and bullet level. Each bullet hit plays the matching
 * effect and lowers hp; the hit that first brings hp to zero pays out coins and removes the enemy.
 * Update ticks hide the bar three seconds after the last hit, and clicks toggle this enemy as the
 * FightGroup's locked attack target. The constructor only stores references, so initView must run
 * before any hit or update, because the hp-bar fields are created there.
 */
package com.talnovel.defender.game.entity.enemy;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.CutGroupReferenceSelf;
import com.talnovel.defender.basic.DialogAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.game.base.TdUpdatePackerGroup;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.entity.enemy.monster.BaseMonster;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.IVo_Enemy;
import com.talnovel.defender.game.vo.Vo_Bullet;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.vo.Vo_Player;

import java.util.HashMap;
import java.util.Map;

/**
 * 怪物父类
 */
public abstract class Enemy extends TdUpdatePackerGroup implements GameConstant, IEnemy
{
	/**
	 * 原始精灵
	 */
	protected IEntity mEnemySprite;
	/**
	 * Scene shared with the superclass; it supplies the player data, the top bar and the owner
	 * scene for every sprite this enemy creates.
	 */
	protected GameScene mGameScene;
	/**
	 * 战斗组
	 */
	protected FightGroup mFightGroup;
	/**
	 * 怪物Vo
	 */
	private IVo_Enemy mVo_Enemy;
	/**
	 * 碰撞矩形
	 */
	private CollisionRect mCollisionRect;
	/**
	 * 怪物的血条组
	 */
	private PackerGroup mHpBarGroup;

	/**
	 * Clip group around the blood sprite; reduceHp narrows its visible width to show the remaining
	 * hp.
	 */
	private CutGroupReferenceSelf mHpBloodCut;
	/**
	 * Full width of the blood bar, captured once in initView, before any cut, and used as the
	 * scale for the hp ratio.
	 */
	private float innerWidth;

	/**
	 * Seconds since the bar was last shown; showHpBar resets it to zero, and the bar is hidden
	 * once it reaches 3.
	 */
	private float mHpBarShowTimerElapsed = 0;
	private boolean isHpBarShow = false;

	/**
	 * Local toggle read by clickEnemy; the FightGroup separately keeps which enemy is locked.
	 */
	private boolean isSelectAttackTarget = false;

	/**
	 * Death animation created on removal and attached to the group this enemy was in, so it
	 * outlives the detached enemy.
	 */
	private DialogAnimatedSpineSprite mDeathEffectDialogSprite;

	/**
	 * 受击特效，键为 "塔类型_等级"
	 */
	private Map<String, HitEfAnimatedSpineSprite> mHitEffectSprites;


	/**
	 * Stores references only and builds no sprites; a caller or subclass must run initView
	 * afterwards.
	 */
	public Enemy(float pX, float pY, final IVo_Enemy pVo_Enemy, final GameScene pGameScene, final FightGroup pFightGroup)
	{
		super(pX, pY, pGameScene);
		mVo_Enemy = pVo_Enemy;
		mGameScene = pGameScene;
		mFightGroup = pFightGroup;
		mHitEffectSprites = new HashMap<>();
	}


	public Enemy(final IVo_Enemy pVo_Enemy, final GameScene pGameScene, final FightGroup pFightGroup)
	{
		// Places the enemy at the origin; it is positioned later.
		this(0, 0, pVo_Enemy, pGameScene, pFightGroup);
	}

	/**
	 * @category 初始化组件
	 */
	protected void initView()
	{
		mEnemySprite = getEnemySprite();

		mHpBarGroup = new PackerGroup(mGameScene);
		PackerSprite aHpBg = new PackerSprite("MonsterHpBg", mVertexBufferObjectManager);
		PackerSprite aHpBlood = new PackerSprite("MonsterHpBlood", mVertexBufferObjectManager);
		// The clip rectangle matches the blood sprite, so an uncut clip means full hp.
		mHpBloodCut = new CutGroupReferenceSelf(0, 0, aHpBlood.getWidth(), aHpBlood.getHeight(),
				getScene());
		mHpBloodCut.attachChild(aHpBlood);
		// A 60-wide blood sprite gives innerWidth 60, which then stands for 100% hp.
		innerWidth = mHpBloodCut.getWidth();
		mHpBloodCut.setPosition(aHpBg);
		mHpBarGroup.attachChild(aHpBg);
		mHpBarGroup.attachChild(mHpBloodCut);
		// The group is wrapped to its children before centring, so the bar sits centred on the
		// enemy, moved by the subclass offsets.
		mHpBarGroup.setWrapSize();
		mHpBarGroup.setCentrePositionX(getCentreX() + getHpBarOffsetX());
		mHpBarGroup.setPositionY(getY() + getHpBarOffsetY());
		attachChild(mHpBarGroup);
		// The bar stays hidden until the first hit.
		showHpBar(false);
		initHitEffectSprites();
		// Sized by the subclass and centred on the enemy; getCollisionRect exposes it for hit
		// tests.
		mCollisionRect = new CollisionRect(getCollisionRectWidth(), getCollisionRectHight(), mGameScene);
		mCollisionRect.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mCollisionRect);
	}

	/**
	 * Creates each effect sprite, centres it on the enemy and attaches it as a child, then maps
	 * keys "type_level" for tower types 1 to 12 and levels 1 to 4. For some towers, levels 1 to 3
	 * share one sprite object. For others, each of those levels gets its own sprite, scaled larger
	 * as the level rises. Level 4 always gets a separate sprite.
	 */
	private void initHitEffectSprites()
	{
		//青铜炮的炮_普通攻击
		HitEfAnimatedSpineSprite aHitEfBottle_PT = new HitEfAnimatedSpineSprite(0, 0,
				"qingtongpao_pt_sjtx_qingtongpaosj_qingtongpaosj", mGameScene);
		aHitEfBottle_PT.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfBottle_PT);
		// All three keys point to one object, so a hit at level 1, 2 or 3 restarts this same
		// animation.
		mHitEffectSprites.put("1_1", aHitEfBottle_PT);
		mHitEffectSprites.put("1_2", aHitEfBottle_PT);
		mHitEffectSprites.put("1_3", aHitEfBottle_PT);

		//青铜炮的炮_爆炸（炸弹）
		HitEfAnimatedSpineSprite aHitEfBottle_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"qingtongpao_bz_sjtx_qingtongpaosj_qingtongpaosj", mGameScene);
		aHitEfBottle_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfBottle_BZ);
		mHitEffectSprites.put("1_4", aHitEfBottle_BZ);

		//风车的刀_普通攻击
		HitEfAnimatedSpineSprite aHitEfFengChe_PT = new HitEfAnimatedSpineSprite(0, 0,
				"fengche_1_gjtx_gjtx", mGameScene);
		aHitEfFengChe_PT.setCentrePosition(getCentreX(), getCentreY());
		// Doubles the playback rate of this effect's animation state.
		aHitEfFengChe_PT.getState().setTimeScale(2f);
		attachChild(aHitEfFengChe_PT);
		mHitEffectSprites.put("3_1", aHitEfFengChe_PT);
		mHitEffectSprites.put("3_2", aHitEfFengChe_PT);
		mHitEffectSprites.put("3_3", aHitEfFengChe_PT);

		//风车的刀_爆炸炸弹
		HitEfAnimatedSpineSprite aHitEfFengChe_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"fengche_4_gjtx_gjtx", mGameScene);
		aHitEfFengChe_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfFengChe_BZ);
		aHitEfFengChe_BZ.getState().setTimeScale(2f);
		mHitEffectSprites.put("3_4", aHitEfFengChe_BZ);

		//火葫芦的子弹_普通攻击
		HitEfAnimatedSpineSprite aHitEfFire_normal_1 = new HitEfAnimatedSpineSprite(0,
				0, "huohulu_3_gjtx_gjtx", mGameScene);
		aHitEfFire_normal_1.setCentrePosition(getCentreX(), getCentreY());
		// For this tower the scale rises with level: 0.4 at level 1, 0.7 at level 2, and unscaled
		// at level 3.
		aHitEfFire_normal_1.setScale(0.4f);
		attachChild(aHitEfFire_normal_1);
		HitEfAnimatedSpineSprite aHitEfFire_normal_2 = new HitEfAnimatedSpineSprite(0,
				0, "huohulu_3_gjtx_gjtx", mGameScene);
		aHitEfFire_normal_2.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfFire_normal_2);
		aHitEfFire_normal_2.setScale(0.7f);
		HitEfAnimatedSpineSprite aHitEfFire_normal_3 = new HitEfAnimatedSpineSprite(0,
				0, "huohulu_3_gjtx_gjtx", mGameScene);
		aHitEfFire_normal_3.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfFire_normal_3);
		mHitEffectSprites.put("4_1", aHitEfFire_normal_1);
		mHitEffectSprites.put("4_2", aHitEfFire_normal_2);
		mHitEffectSprites.put("4_3", aHitEfFire_normal_3);

		//火葫芦子弹_爆炸（炸弹）
		HitEfAnimatedSpineSprite aHitEfFire_BZ = new HitEfAnimatedSpineSprite(0,
				0, "huohulu_3_gjtx_gjtx", mGameScene);
		aHitEfFire_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfFire_BZ);
		mHitEffectSprites.put("4_4", aHitEfFire_BZ);

		//冰弓箭的冰锥_普通攻击
		HitEfAnimatedSpineSprite aHitEfBingGongJian = new HitEfAnimatedSpineSprite(0, 0,
				"binggongjian_1_gjtx_animation", mGameScene);
		aHitEfBingGongJian.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfBingGongJian);
		mHitEffectSprites.put("2_1", aHitEfBingGongJian);
		mHitEffectSprites.put("2_2", aHitEfBingGongJian);
		mHitEffectSprites.put("2_3", aHitEfBingGongJian);

		//冰弓箭的冰锥_爆炸（炸弹）
		HitEfAnimatedSpineSprite aHitEfBingGongJian_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"binggongjian_4_gjtx_gjtx", mGameScene);
		aHitEfBingGongJian_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfBingGongJian_BZ);
		mHitEffectSprites.put("2_4", aHitEfBingGongJian_BZ);


		// Tower type 6 shares one sprite, scaled 1.3, for levels 1 to 3.
		HitEfAnimatedSpineSprite aHitEfDaoDan_normal = new HitEfAnimatedSpineSprite(0, 0,
				"daodan_3_sjtx_sjtx", mGameScene);
		aHitEfDaoDan_normal.setCentrePosition(getCentreX(), getCentreY());
		aHitEfDaoDan_normal.setScale(1.3f);
		attachChild(aHitEfDaoDan_normal);
		mHitEffectSprites.put("6_1", aHitEfDaoDan_normal);
		mHitEffectSprites.put("6_2", aHitEfDaoDan_normal);
		mHitEffectSprites.put("6_3", aHitEfDaoDan_normal);

		HitEfAnimatedSpineSprite aHitEfDaoDan_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"daodan_4_sjtx_sjtx", mGameScene);
		aHitEfDaoDan_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfDaoDan_BZ);
		mHitEffectSprites.put("6_4", aHitEfDaoDan_BZ);

		HitEfAnimatedSpineSprite aHitEfZhanDouJiJian = new HitEfAnimatedSpineSprite(0, 0,
				"zhandouji_1_gjtx_gjtx", mGameScene);
		aHitEfZhanDouJiJian.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfZhanDouJiJian);
		mHitEffectSprites.put("5_1", aHitEfZhanDouJiJian);
		mHitEffectSprites.put("5_2", aHitEfZhanDouJiJian);
		mHitEffectSprites.put("5_3", aHitEfZhanDouJiJian);

		HitEfAnimatedSpineSprite aHitEfZhanDouJiJian_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"zhandouji_4_gjtx_gjtx", mGameScene);
		aHitEfZhanDouJiJian_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfZhanDouJiJian_BZ);
		mHitEffectSprites.put("5_4", aHitEfZhanDouJiJian_BZ);


		HitEfAnimatedSpineSprite aHitEfDuGuTa_normal_1 = new HitEfAnimatedSpineSprite(0,
				0, "duqita_3_sjtx_sjtx", mGameScene);
		aHitEfDuGuTa_normal_1.setCentrePosition(getCentreX(), getCentreY());
		aHitEfDuGuTa_normal_1.setScale(0.4f);
		attachChild(aHitEfDuGuTa_normal_1);
		HitEfAnimatedSpineSprite aHitEfDuGuTa_normal_2 = new HitEfAnimatedSpineSprite(0,
				0, "duqita_3_sjtx_sjtx", mGameScene);
		aHitEfDuGuTa_normal_2.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfDuGuTa_normal_2);
		aHitEfDuGuTa_normal_2.setScale(0.7f);
		HitEfAnimatedSpineSprite aHitEfDuGuTa_normal_3 = new HitEfAnimatedSpineSprite(0,
				0, "duqita_3_sjtx_sjtx", mGameScene);
		aHitEfDuGuTa_normal_3.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfDuGuTa_normal_3);
		mHitEffectSprites.put("7_1", aHitEfDuGuTa_normal_1);
		mHitEffectSprites.put("7_2", aHitEfDuGuTa_normal_2);
		mHitEffectSprites.put("7_3", aHitEfDuGuTa_normal_3);

		HitEfAnimatedSpineSprite aHitEfDuGuTa_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"duqita_4_zidan2_paotai", mGameScene);
		aHitEfDuGuTa_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfDuGuTa_BZ);
		mHitEffectSprites.put("7_4", aHitEfDuGuTa_BZ);

		HitEfAnimatedSpineSprite aHitEfSanPaoTa_normal_1 = new HitEfAnimatedSpineSprite(0,
				0, "sanpaota_3_sjtx_paotai", mGameScene);
		aHitEfSanPaoTa_normal_1.setCentrePosition(getCentreX(), getCentreY());
		aHitEfSanPaoTa_normal_1.setScale(0.4f);
		attachChild(aHitEfSanPaoTa_normal_1);
		HitEfAnimatedSpineSprite aHitEfSanPaoTa_normal_2 = new HitEfAnimatedSpineSprite(0,
				0, "sanpaota_3_sjtx_paotai", mGameScene);
		aHitEfSanPaoTa_normal_2.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfSanPaoTa_normal_2);
		aHitEfSanPaoTa_normal_2.setScale(0.7f);
		HitEfAnimatedSpineSprite aHitEfSanPaoTa_normal_3 = new HitEfAnimatedSpineSprite(0,
				0, "sanpaota_3_sjtx_paotai", mGameScene);
		aHitEfSanPaoTa_normal_3.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfSanPaoTa_normal_3);
		mHitEffectSprites.put("8_1", aHitEfSanPaoTa_normal_1);
		mHitEffectSprites.put("8_2", aHitEfSanPaoTa_normal_2);
		mHitEffectSprites.put("8_3", aHitEfSanPaoTa_normal_3);

		HitEfAnimatedSpineSprite aHitEfSanPaoTa_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"sanpaota_4_sjtx_animation", mGameScene);
		aHitEfSanPaoTa_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfSanPaoTa_BZ);
		mHitEffectSprites.put("8_4", aHitEfSanPaoTa_BZ);

		HitEfAnimatedSpineSprite aHitEfJuChuiTa_normal_1 = new HitEfAnimatedSpineSprite(0,
				0, "juchuita_3_sjtx_sjtx", mGameScene);
		aHitEfJuChuiTa_normal_1.setCentrePosition(getCentreX(), getCentreY());
		aHitEfJuChuiTa_normal_1.setScale(0.4f);
		attachChild(aHitEfJuChuiTa_normal_1);
		HitEfAnimatedSpineSprite aHitEfJuChuiTa_normal_2 = new HitEfAnimatedSpineSprite(0,
				0, "juchuita_3_sjtx_sjtx", mGameScene);
		aHitEfJuChuiTa_normal_2.setCentrePosition(getCentreX(), getCentreY());
		aHitEfJuChuiTa_normal_2.setScale(0.7f);
		attachChild(aHitEfJuChuiTa_normal_2);
		HitEfAnimatedSpineSprite aHitEfJuChuiTa_normal_3 = new HitEfAnimatedSpineSprite(0,
				0, "juchuita_3_sjtx_sjtx", mGameScene);
		aHitEfJuChuiTa_normal_3.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfJuChuiTa_normal_3);
		mHitEffectSprites.put("9_1", aHitEfJuChuiTa_normal_1);
		mHitEffectSprites.put("9_2", aHitEfJuChuiTa_normal_2);
		mHitEffectSprites.put("9_3", aHitEfJuChuiTa_normal_3);

		// Level 4 of type 9 reuses the level-3 animation name as a separate unscaled sprite.
		HitEfAnimatedSpineSprite aHitEfJuChuiTa_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"juchuita_3_sjtx_sjtx", mGameScene);
		aHitEfJuChuiTa_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfJuChuiTa_BZ);
		mHitEffectSprites.put("9_4", aHitEfJuChuiTa_BZ);

		HitEfAnimatedSpineSprite aHitEfShengBoTa_normal_1 = new HitEfAnimatedSpineSprite(0,
				0, "shengbota_3_sjtx_sjtx", mGameScene);
		aHitEfShengBoTa_normal_1.setCentrePosition(getCentreX(), getCentreY());
		// Types 10, 11 and 12 use scales 0.7 and 0.8 for levels 1 and 2, and leave level 3
		// unscaled.
		aHitEfShengBoTa_normal_1.setScale(0.7f);
		attachChild(aHitEfShengBoTa_normal_1);
		HitEfAnimatedSpineSprite aHitEfShengBoTa_normal_2 = new HitEfAnimatedSpineSprite(0,
				0, "shengbota_3_sjtx_sjtx", mGameScene);
		aHitEfShengBoTa_normal_2.setCentrePosition(getCentreX(), getCentreY());
		aHitEfShengBoTa_normal_2.setScale(0.8f);
		attachChild(aHitEfShengBoTa_normal_2);
		HitEfAnimatedSpineSprite aHitEfShengBoTa_normal_3 = new HitEfAnimatedSpineSprite(0,
				0, "shengbota_3_sjtx_sjtx", mGameScene);
		aHitEfShengBoTa_normal_3.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfShengBoTa_normal_3);
		mHitEffectSprites.put("10_1", aHitEfShengBoTa_normal_1);
		mHitEffectSprites.put("10_2", aHitEfShengBoTa_normal_2);
		mHitEffectSprites.put("10_3", aHitEfShengBoTa_normal_3);

		HitEfAnimatedSpineSprite aHitEfShengBoTa_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"shengbota_4_sjtx_animation", mGameScene);
		aHitEfShengBoTa_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfShengBoTa_BZ);
		mHitEffectSprites.put("10_4", aHitEfShengBoTa_BZ);

		HitEfAnimatedSpineSprite aHitEfHuiXuanBiao_normal_1 = new HitEfAnimatedSpineSprite(0,
				0, "hxb_3_sjtx_sjtx", mGameScene);
		aHitEfHuiXuanBiao_normal_1.setCentrePosition(getCentreX(), getCentreY());
		aHitEfHuiXuanBiao_normal_1.setScale(0.7f);
		attachChild(aHitEfHuiXuanBiao_normal_1);
		HitEfAnimatedSpineSprite aHitEfHuiXuanBiao_normal_2 = new HitEfAnimatedSpineSprite(0,
				0, "hxb_3_sjtx_sjtx", mGameScene);
		aHitEfHuiXuanBiao_normal_2.setCentrePosition(getCentreX(), getCentreY());
		aHitEfHuiXuanBiao_normal_2.setScale(0.8f);
		attachChild(aHitEfHuiXuanBiao_normal_2);
		HitEfAnimatedSpineSprite aHitEfHuiXuanBiao_normal_3 = new HitEfAnimatedSpineSprite(0,
				0, "hxb_3_sjtx_sjtx", mGameScene);
		aHitEfHuiXuanBiao_normal_3.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfHuiXuanBiao_normal_3);
		mHitEffectSprites.put("11_1", aHitEfHuiXuanBiao_normal_1);
		mHitEffectSprites.put("11_2", aHitEfHuiXuanBiao_normal_2);
		mHitEffectSprites.put("11_3", aHitEfHuiXuanBiao_normal_3);

		HitEfAnimatedSpineSprite aHitEfHuiXuanBiao_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"hxb_4_sjtx_sjtx", mGameScene);
		aHitEfHuiXuanBiao_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfHuiXuanBiao_BZ);
		mHitEffectSprites.put("11_4", aHitEfHuiXuanBiao_BZ);

		HitEfAnimatedSpineSprite aHitEfShanDianTa_normal_1 = new HitEfAnimatedSpineSprite(0,
				0, "shandiantai_3_shoujitx_shoujitx", mGameScene);
		aHitEfShanDianTa_normal_1.setCentrePosition(getCentreX(), getCentreY());
		aHitEfShanDianTa_normal_1.setScale(0.7f);
		attachChild(aHitEfShanDianTa_normal_1);
		HitEfAnimatedSpineSprite aHitEfShanDianTa_normal_2 = new HitEfAnimatedSpineSprite(0,
				0, "shandiantai_3_shoujitx_shoujitx", mGameScene);
		aHitEfShanDianTa_normal_2.setCentrePosition(getCentreX(), getCentreY());
		aHitEfShanDianTa_normal_2.setScale(0.8f);
		attachChild(aHitEfShanDianTa_normal_2);
		HitEfAnimatedSpineSprite aHitEfShanDianTa_normal_3 = new HitEfAnimatedSpineSprite(0,
				0, "shandiantai_3_shoujitx_shoujitx", mGameScene);
		aHitEfShanDianTa_normal_3.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfShanDianTa_normal_3);
		mHitEffectSprites.put("12_1", aHitEfShanDianTa_normal_1);
		mHitEffectSprites.put("12_2", aHitEfShanDianTa_normal_2);
		mHitEffectSprites.put("12_3", aHitEfShanDianTa_normal_3);

		// Level 4 of type 12 reuses the level-3 animation as a separate unscaled sprite.
		HitEfAnimatedSpineSprite aHitEfShanDianTa_BZ = new HitEfAnimatedSpineSprite(0, 0,
				"shandiantai_3_shoujitx_shoujitx", mGameScene);
		aHitEfShanDianTa_BZ.setCentrePosition(getCentreX(), getCentreY());
		attachChild(aHitEfShanDianTa_BZ);
		mHitEffectSprites.put("12_4", aHitEfShanDianTa_BZ);

	}

	/**
	 * Needs the current parent, so it must run before detachSelf; with no parent, no death effect
	 * is shown.
	 */
	private void showDeathEffect()
	{
		IEntity aParent = getParent();
		if (aParent != null)
		{
			// The parent is cast to EntityGroup, so an enemy attached to any other kind of entity
			// throws a ClassCastException here.
			mDeathEffectDialogSprite = new DialogAnimatedSpineSprite("siwang_siwang_siwang",
					mVertexBufferObjectManager, (EntityGroup) aParent);
			// The centre is read while the enemy is still in place, so the effect appears where it
			// died.
			float aCenterX = getCentreX();
			float aCenterY = getCentreY();
			mDeathEffectDialogSprite.show(aCenterX, aCenterY);
		}
	}

	@Override
	public void onHitByBullet(Vo_Bullet pVo_Bullet)
	{
		// A bullet from tower type 3 at level 2 gives key "3_2" and plays the windmill effect. An
		// unknown key returns null, so no effect plays, but the damage below still applies.
		HitEfAnimatedSpineSprite aHitEffectSprite = mHitEffectSprites.get(pVo_Bullet.getTowerType() + "_" +
				pVo_Bullet.getLevel());
		if (aHitEffectSprite != null)
		{
			aHitEffectSprite.play();
		}
		reduceHp(pVo_Bullet.getAttackForce());
	}

	@Override
	public void reduceHp(final float pReduceDeltaHp)
	{
		// An enemy already at zero hp ignores later hits, so coins and removal happen only once.
		if (mVo_Enemy.getCurrentHp() <= 0)
		{
			return;
		}
		// Example: max hp 100, current 40, damage 15 leaves 25; the rate is 0.25 and, with
		// innerWidth 60, hpChange is 15. Damage 50 instead leaves -10, giving hpChange -6, so the
		// death branch runs.
		float currentHp = mVo_Enemy.getCurrentHp() - pReduceDeltaHp;
		mVo_Enemy.setCurrentHp(currentHp);
		float rate = mVo_Enemy.getCurrentHp() / mVo_Enemy.getHp();
		float hpChange = innerWidth * rate;
		// Death is judged on the bar width rather than on the hp value itself, so it only works
		// while innerWidth is positive. This branch runs only on the hit that first takes the
		// enemy to or below zero.
		if (hpChange <= 0)
		{
			// Monsters get the monster sound; any other enemy gets the deselect sound.
			if (this instanceof BaseMonster)
			{
				AudRes.playMonsterSound();
			} else
			{
				AudRes.playSound("mfx/Items_TowerDeselect.mp3");
			}
			Vo_Player aVo_Player = mGameScene.getVo_Player();
			// The coin value is added to the player, shown as a floating dialog above the enemy in
			// the monster group, and mirrored into the top bar's gold count.
			aVo_Player.addCoin(mVo_Enemy.getCoin());
			new CoinDialog(mFightGroup.getMonsterGroup())
					.show(getCentreX(), getY(), mVo_Enemy.getCoin());
			mGameScene.getmUpBar().setGoldNum(aVo_Player.getCoin());
			// Open tower menus re-check their button states after the coin balance changes.
			if (mFightGroup.isAttackRangeShowing())
			{
				mFightGroup.getAttackRangeGroup().updateButtonEnable();
			}
			if (mFightGroup.getSelectMgr().isShow())
			{
				mFightGroup.getSelectMgr().getSelectTowerGroup().updateButtonEnable();
			}
			// onHitDeath calls removeEnemy by default; subclasses may override it.
			onHitDeath();
		} else
		{
			// Cuts the clip at the new width; at 15 of 60, a quarter of the bar stays visible.
			mHpBloodCut.setCutPostion(0, hpChange);
		}
		// Runs on both branches, so every hit restarts the three-second display window.
		showHpBar(true);
	}

	/**
	 * Each call resets the timer, so showing the bar again after a hit extends its visibility from
	 * that moment.
	 */
	private void showHpBar(boolean isHpBarShow)
	{
		this.isHpBarShow = isHpBarShow;
		mHpBarShowTimerElapsed = 0;
		mHpBarGroup.setDisplay(isHpBarShow);
	}

	@Override
	public void onTdUpdate(int pId, float pSecondsElapsed)
	{
		// The superclass update runs first; the hp-bar timer then advances by the same elapsed
		// time.
		super.onTdUpdate(pId, pSecondsElapsed);
		hideHpBarAfterNotHit(pSecondsElapsed);
	}

	private void hideHpBarAfterNotHit(float pSecondsElapsed)
	{
		// While the bar is hidden, no time is counted, so it cannot hide itself twice.
		if (isHpBarShow)
		{
			mHpBarShowTimerElapsed += pSecondsElapsed;
			// With steps of 1/60 s, the bar hides about 180 updates after the last hit.
			if (mHpBarShowTimerElapsed >= 3)
			{
				showHpBar(false);
			}
		}
	}

	@Override
	public void selectAttackTarget()
	{
		isSelectAttackTarget = true;
		// The marker dialog is placed half the enemy's height above it; the FightGroup then
		// records this enemy as the locked target.
		mFightGroup.getSelectPointDialog().show(this, 0, -getHeightHalf());
		mFightGroup.selectLockAttackEnemy(this);
	}

	@Override
	public void unSelectAttackTarget()
	{
		isSelectAttackTarget = false;
		// The marker is cleared only when the FightGroup's locked enemy is this one, so clearing a
		// stale selection leaves another enemy's marker in place.
		if (mFightGroup.getSelectAttackEnemy() == this)
		{
			mFightGroup.getSelectPointDialog().cancel();
			mFightGroup.unSelectLockAttackEnemy(this);
		}
	}

	@Override
	public void clickEnemy()
	{
		// Each click flips between locking and releasing this enemy.
		if (isSelectAttackTarget)
		{
			unSelectAttackTarget();
		} else
		{
			selectAttackTarget();
		}
	}

	@Override
	public void removeEnemy()
	{
		// The death effect is created first, because detachSelf clears the parent it attaches to.
		showDeathEffect();
		detachSelf();
		// Releasing the lock after detaching makes sure a removed enemy does not stay the
		// FightGroup's locked target.
		unSelectAttackTarget();
	}

	@Override
	public void onHitDeath()
	{
		removeEnemy();
	}

	@Override
	public CollisionRect getCollisionRect()
	{
		return mCollisionRect;
	}

	/**
	 * Also used in initView as the owner scene of the hp clip group.
	 */
	@Override
	public GameScene getScene()
	{
		return mGameScene;
	}


}
