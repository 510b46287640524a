/*
 * Holds one coupon record as plain fields, each with a getter and setter.
 * DaijinJsonUtil.getDaijins creates these from the CouponList array, filling Id, Code, Remark,
 * both date strings and both money amounts.
 */
package com.example.classes;

/**
 * 代金券
 *
 */
public class Daijin {

	private int Id;
	private String Code;
	private String Remark;
	private String Begin_Date;
	private String End_Date;
	/**
	 * Coupon_Money and Need_Money are boxed Double, so they read null until set. getDaijins sets
	 * both from getDouble for each entry it parses.
	 */
	private Double Coupon_Money;
	private Double Need_Money;
	/**
	 * getDaijins fills neither Order_Id nor CouponUrl. The coupon URL is read on its own by
	 * DaijinJsonUtil.getString.
	 */
	private String Order_Id;
	private String CouponUrl;
	public String getCouponUrl() {
		return CouponUrl;
	}
	public void setCouponUrl(String couponUrl) {
		CouponUrl = couponUrl;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		this.Id = id;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		this.Code = code;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		this.Remark = remark;
	}
	public String getBegin_Date() {
		return Begin_Date;
	}
	public void setBegin_Date(String begin_Date) {
		this.Begin_Date = begin_Date;
	}
	public String getEnd_Date() {
		return End_Date;
	}
	public void setEnd_Date(String end_Date) {
		this.End_Date = end_Date;
	}
	public Double getCoupon_Money() {
		return Coupon_Money;
	}
	public void setCoupon_Money(Double coupon_Money) {
		this.Coupon_Money = coupon_Money;
	}
	public Double getNeed_Money() {
		return Need_Money;
	}
	public void setNeed_Money(Double need_Money) {
		this.Need_Money = need_Money;
	}
	public String getOrder_Id() {
		return Order_Id;
	}
	public void setOrder_Id(String order_Id) {
		Order_Id = order_Id;
	}
	
	
}
