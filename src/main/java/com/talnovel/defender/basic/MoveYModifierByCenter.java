/*
 * Moves an entity along the Y axis by its centre. MoveYModifier still computes the eased value on
 * each update; the two overridden hooks apply it through setCentrePositionY. As a result, pFromY
 * and pToY are centre coordinates, and the X position is never touched.
 */
package com.talnovel.defender.basic;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.MoveYModifier;
import com.kk.util.modifier.ease.IEaseFunction;

/**
 * 实体按中心点沿Y轴移动
 */
public class MoveYModifierByCenter extends MoveYModifier {
	/**********************************************************************************************/
	/**
	 * 函数名称：MoveYModifierByCenter
	 * 功能描述：构造
	 * 参数及说明：
	 * @param pDuration 时长秒
	 * @param pFromY 开始y坐标
	 * @param pToY 结束y坐标
	 * @param pEaseFunction 变化率
	 */
	public MoveYModifierByCenter(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromY, pToY, pEaseFunction);
	}

	public MoveYModifierByCenter(final float pDuration, final float pFromY, final float pToY, final IEntityModifier.IEntityModifierListener pEntityModifierListener,final IEaseFunction pEaseFunction) {
		super(pDuration, pFromY, pToY, pEntityModifierListener, pEaseFunction);
	}

	public MoveYModifierByCenter(final float pDuration, final float pFromY, final float pToY, final IEntityModifier.IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromY, pToY, pEntityModifierListener);
	}

	public MoveYModifierByCenter(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, pFromY, pToY);
	}

	/**
	 * Copy of another Y modifier that still applies values through this class's centre hooks.
	 */
	public MoveYModifierByCenter(final MoveYModifier pMoveYModifier) {
		super(pMoveYModifier);
	}

	/**
	 * When the modifier begins, the start value becomes the centre Y.
	 */
	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pY) {
		pEntity.setCentrePositionY(pY);
	}

	/**
	 * Each eased value becomes the new centre Y; for example, halfway through a linear move from 0
	 * to 80 gives 40.
	 */
	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pY) {
		pEntity.setCentrePositionY(pY);
	}

}
