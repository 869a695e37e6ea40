/*
 * Builds a two-line purchase notice from a Vo_Pay. The top line sets a confirm prompt, the price
 * and a currency unit side by side, and the bottom line holds a fee note. The sms tag picks the
 * font keys both lines use.
 */
package com.talnovel.defender.pay;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.entity.text.Text;
import com.kk.res.FontRes;
import com.talnovel.defender.IConstant;

/**
 * 付费文本组
 * 
 */
public class PayTextGroup extends EntityGroup implements IConstant {
	/**
	 * Matched against Vo_Pay.getSmsTag(); each tag selects a pair of font keys, not different
	 * text.
	 */
	public static final int SMS_TAG_1 = 1;
	public static final int SMS_TAG_2 = 2;
	public static final int SMS_TAG_3 = 3;
	public static final int SMS_TAG_4 = 4;
	public static final int SMS_TAG_5 = 5;

	public PayTextGroup(Scene pScene, Vo_Pay pVoPay) {
		super(0, 0, 1, 1, pScene);

		EntityGroup topGroup = new EntityGroup(pScene);
		attachChild(topGroup);

		// These defaults stand for any tag outside 1 to 5.
		String contentTextKey = "pay_text_content1";
		String numberTextKey = "pay_text_number1";
		int smsTag = pVoPay.getSmsTag();

		switch (smsTag) {
		case SMS_TAG_1:

			contentTextKey = "pay_text_content1";
			numberTextKey = "pay_text_number1";
			break;
		case SMS_TAG_2:

			// Tags 2 and 4 draw the price in the content font instead of a number font.
			contentTextKey = "pay_text_content1";
			numberTextKey = "pay_text_content1";
			break;
		case SMS_TAG_3:

			contentTextKey = "pay_text_content2";
			numberTextKey = "pay_text_number2";
			break;
		case SMS_TAG_4:

			contentTextKey = "pay_text_content2";
			numberTextKey = "pay_text_content2";
			break;
		case SMS_TAG_5:
			contentTextKey = "pay_text_content3";
			numberTextKey = "pay_text_number3";
			break;
		}

		// 点击确定以发送短信方式购买,信息费
		Text test1 = new Text(0, 0, FontRes.getFont(contentTextKey), "点击" + pVoPay.getConfirmName() + "以发送短信的方式购买,信息费", getVertexBufferObjectManager());
		topGroup.attachChild(test1);

		// 价格
		Text numberText = new Text(test1.getRightX(), 0, FontRes.getFont(numberTextKey), " " + pVoPay.getPrice(), getVertexBufferObjectManager());
		topGroup.attachChild(numberText);

		// 元
		Text text2 = new Text(numberText.getRightX(), 0, FontRes.getFont(contentTextKey), " 元", getVertexBufferObjectManager());
		topGroup.attachChild(text2);

		// 不含通讯费，由运营商代收。
		EntityGroup bottomGroup = new EntityGroup(pScene);
		attachChild(bottomGroup);
		Text text3 = new Text(0, 0, FontRes.getFont(contentTextKey), "(不含通讯费)由运营商代收.", getVertexBufferObjectManager());
		bottomGroup.attachChild(text3);

		// Inner groups are wrapped before the outer one so its size covers them; the outer group
		// is wrapped again after the bottom group moves down, since that move changes its bounds.
		topGroup.setWrapSize();
		bottomGroup.setWrapSize();
		setWrapSize();

		this.resetScaleCenter();

		bottomGroup.setY(topGroup.getBottomY());
		setWrapSize();
	}
}
