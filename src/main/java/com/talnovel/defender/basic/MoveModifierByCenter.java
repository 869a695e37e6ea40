/*
 * Moves an entity between two points by its centre rather than by its position. Timing, easing,
 * interpolation and listener handling all stay in MoveModifier. The two overridden hooks only
 * change how each computed point is applied, through setCentrePosition, so the from and to
 * arguments are centre coordinates.
 */
package com.talnovel.defender.basic;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.MoveModifier;
import com.kk.util.modifier.ease.IEaseFunction;

/**
 * 实体按中心点移动
 */
public class MoveModifierByCenter extends MoveModifier {
	/**********************************************************************************************/
	/**
	 * 函数名称：MoveModifierByCenter
	 * 功能描述：构造
	 * 参数及说明：
	 * @param pDuration 时长秒
	 * @param pFromX 开始x坐标
	 * @param pToX 结束x坐标
	 * @param pFromY 开始y坐标
	 * @param pToY 结束y坐标
	 * @param pEaseFunction 变化率
	 */
	public MoveModifierByCenter(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEaseFunction);
	}

	public MoveModifierByCenter(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifier.IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, pEaseFunction);
	}

	public MoveModifierByCenter(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener);
	}

	public MoveModifierByCenter(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration, pFromX, pToX, pFromY, pToY);
	}

	/**
	 * Copies another modifier's settings; the copy still applies points through this class's
	 * centre hooks.
	 */
	public MoveModifierByCenter(final MoveModifier pMoveModifier) {
		super(pMoveModifier);
	}

	/**
	 * When the modifier starts, the entity's centre is placed on the start point.
	 */
	@Override
	protected void onSetInitialValues(final IEntity pEntity, final float pCentreX, final float pCentreY) {
		pEntity.setCentrePosition(pCentreX, pCentreY);
	}

	/**
	 * Called on each update with the eased point; for example, a linear move from x 100 to 300
	 * over 2 s puts the centre at x 200 after 1 s.
	 */
	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone, final float pCentreX, final float pCentreY) {
		pEntity.setCentrePosition(pCentreX, pCentreY);
	}
}
