/*
 * Abstract base for payment dialogs; keeps the given Vo_Pay in mVo_Pay for subclasses to read.
 */
package com.talnovel.defender.pay.dialog;

import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.pay.Vo_Pay;

/**
 * 付费对话框
 * 
 */
public abstract class PayDialog extends DialogGroup {

	protected Vo_Pay mVo_Pay;

	public PayDialog(EntityGroup pParent, Vo_Pay vo_Pay) {
		super(pParent);
		this.mVo_Pay = vo_Pay;

	}

}
