/*
 * Declares the font keys for the payment dialog and registers one font per key with FontRes. Each
 * loadFont call passes the same default normal typeface at size 20 and a hex colour parsed by
 * Color.parseColor. The last argument is the key constant under which the font is stored.
 */
package com.talnovel.defender.res;

import android.graphics.Color;
import android.graphics.Typeface;

import com.kk.res.FontRes;

/**
 * @Description: 字体集合类
 * @Useage :Fnt.loadFonts到资源管理器
 */
public class Fnt {
	
	/**支付对话框字体*/
	public static final String PAY_TEXT_CONTENT1 = "pay_text_content1"; 
	/**
	 * Keys come in pairs, a content font and a number font for each of sets 1, 2 and 3.
	 */
	public static final String PAY_TEXT_NUMBER1 = "pay_text_number1";
	public static final String PAY_TEXT_CONTENT2 = "pay_text_content2";
	public static final String PAY_TEXT_NUMBER2 = "pay_text_number2";
	public static final String PAY_TEXT_CONTENT3 = "pay_text_content3";
	public static final String PAY_TEXT_NUMBER3 = "pay_text_number3";
	

	/**
	 * 将字体装载到资源管理器
	 */
	public static void loadFonts(){
		// Each content font gets the 512 by 512 pair of arguments, and each number font gets the
		// 128 by 128 pair.
		FontRes.loadFont(512, 512, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true, Color.parseColor("#000000"),PAY_TEXT_CONTENT1);
		FontRes.loadFont(128, 128, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true, Color.parseColor("#da0f14"),PAY_TEXT_NUMBER1);
		FontRes.loadFont(512, 512, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true, Color.parseColor("#273450"),PAY_TEXT_CONTENT2);
		FontRes.loadFont(128, 128, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true, Color.parseColor("#de2d31"),PAY_TEXT_NUMBER2);
		FontRes.loadFont(512, 512, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true, Color.parseColor("#c7c9cd"),PAY_TEXT_CONTENT3);
		// The third number font uses the same colour string as the third content font, while sets
		// 1 and 2 use different colours for each key.
		FontRes.loadFont(128, 128, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 20, true, Color.parseColor("#c7c9cd"),PAY_TEXT_NUMBER3);
	}

}
