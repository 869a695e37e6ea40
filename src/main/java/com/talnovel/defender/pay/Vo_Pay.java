/*
 * Carries the data for one purchase prompt: product id and price from the constructor, plus a
 * service phone, and the confirm name and sms tag that PayTextGroup reads.
 */
package com.talnovel.defender.pay;

public class Vo_Pay {
	
	/**
	 * Always replaced by the arguments of the only constructor.
	 */
	private String mProductId = "001" ;
	private String mPrice = "10";
	private String mServicesPhone = "";
	private String confirmName = "确定";
	/**
	 * Tag 1 selects the first font pair in PayTextGroup.
	 */
	private int smsTag = 1;
	
	
	
	

	public String getmServicesPhone() {
		return mServicesPhone;
	}
	public void setmServicesPhone(String mServicesPhone) {
		this.mServicesPhone = mServicesPhone;
	}
	public Vo_Pay(String pProductId,String pPrice){
		
		this.mProductId = pProductId ;
		this.mPrice = pPrice;
		 
	}
	public String getProductId() {
		return mProductId;
	}
	public void setProductId(String mProductId) {
		this.mProductId = mProductId;
	}
	public String getPrice() {
		return mPrice;
	}
	public void setPrice(String mPrice) {
		this.mPrice = mPrice;
	}
	/**
	 * Same field as getmServicesPhone and setmServicesPhone; both pairs read and write
	 * mServicesPhone.
	 */
	public String getServicesPhone() {
		return mServicesPhone;
	}
	public void setServicesPhone(String mServicesPhone) {
		this.mServicesPhone = mServicesPhone;
	}
	public int getSmsTag() {
		return smsTag;
	}
	public void setSmsTag(int smsTag) {
		this.smsTag = smsTag;
	}
	public String getConfirmName() {
		return confirmName;
	}
	public void setConfirmName(String confirmName) {
		this.confirmName = confirmName;
	}
	
}
