/*
 * Holds item codes, diamond amounts and a service phone string; the gift codes are read by
 * HappyGiftDialog to start a payment and to look up its price.
 */
package com.talnovel.defender.pay;

public interface IPayConstant {
	
	public static final String PAY_ITEM_DIAMOND_ID_1 = "101";
	public static final String PAY_ITEM_DIAMOND_ID_2 = "102";
	public static final String PAY_ITEM_DIAMOND_ID_3 = "103";
	public static final String PAY_ITEM_DIAMOND_ID_4 = "104";
	
	
	/**
	 * Gift codes double as prefixes of config keys, as in "202" + "_price" read from mm.info.
	 */
	public static final String PAY_ITEM_NEW_GIFT =  "201";//新手礼包
	public static final String PAY_ITEM_HAPPY_GIFT =  "202";//欢乐礼包
	
	
	public static final int PROP_PAY_DIAMOND_NUM_1 = 20;
	public static final int PROP_PAY_DIAMOND_NUM_2 = 60;
	public static final int PROP_PAY_DIAMOND_NUM_3 = 130;
	public static final int PROP_PAY_DIAMOND_NUM_4 = 300;
	
	public static final String PHONE_NUMBER = "0000-00000000";
}
