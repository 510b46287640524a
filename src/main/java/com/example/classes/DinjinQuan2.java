/*
 * Holds one coupon record as plain fields with paired getters and setters. Unlike Daijin, it
 * stores the coupon amount as a primitive double, which defaults to 0 rather than null. It keeps
 * Low_Money as an int.
 */
package com.example.classes;

/**
 * 点金券
 *
 */
public class DinjinQuan2 {

	private int Id;
	private String Code;
	private double Coupon_Money;
	private String Begin_Date;
	private String End_Date;
	private int Low_Money;
	private String Remark;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public double getCoupon_Money() {
		return Coupon_Money;
	}
	public void setCoupon_Money(double coupon_Money) {
		Coupon_Money = coupon_Money;
	}
	public String getBegin_Date() {
		return Begin_Date;
	}
	public void setBegin_Date(String begin_Date) {
		Begin_Date = begin_Date;
	}
	public String getEnd_Date() {
		return End_Date;
	}
	public void setEnd_Date(String end_Date) {
		End_Date = end_Date;
	}
	public int getLow_Money() {
		return Low_Money;
	}
	public void setLow_Money(int low_Money) {
		Low_Money = low_Money;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	
	
}
