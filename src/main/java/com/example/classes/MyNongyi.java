/*
 * Holds a user's account summary: money amounts as double, two pending counts as int, a head image
 * string, a mobile string and a flag for whether an account is filled in. Each field has a getter
 * and setter.
 */
package com.example.classes;

/**
 * 我的农易 信息
 *
 */
public class MyNongyi {

	private double Money;// 总金额
	private String HeadImage;// 头像
	private int ToPayTotal;// 待支付
	private int ToConfirmTotal;// 待确认
	private double FinanceTakeLimit;// 可提取金额

	private double TodayInviteMoney;// 今日可提取
	private boolean IsFillAccount;// 是否有账号
	private String mobile;
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * The boolean getter is named is plus the field name, giving isIsFillAccount. Bean tools that
	 * map properties by getter name therefore see a property named isFillAccount.
	 */
	public boolean isIsFillAccount() {
		return IsFillAccount;
	}
	public void setIsFillAccount(boolean isFillAccount) {
		IsFillAccount = isFillAccount;
	}
	public double getMoney() {
		return Money;
	}
	public void setMoney(double money) {
		Money = money;
	}
	public double getTodayInviteMoney() {
		return TodayInviteMoney;
	}
	public void setTodayInviteMoney(double todayInviteMoney) {
		TodayInviteMoney = todayInviteMoney;
	}
	public String getHeadImage() {
		return HeadImage;
	}
	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}
	public int getToPayTotal() {
		return ToPayTotal;
	}
	public void setToPayTotal(int toPayTotal) {
		ToPayTotal = toPayTotal;
	}
	public int getToConfirmTotal() {
		return ToConfirmTotal;
	}
	public void setToConfirmTotal(int toConfirmTotal) {
		ToConfirmTotal = toConfirmTotal;
	}
	public double getFinanceTakeLimit() {
		return FinanceTakeLimit;
	}
	public void setFinanceTakeLimit(double financeTakeLimit) {
		FinanceTakeLimit = financeTakeLimit;
	}
}
