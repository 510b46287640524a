/*
 * Holds contact details as plain fields: address, phone, working hours and a list of QQ numbers,
 * each with a getter and setter.
 */
package com.example.classes;

import java.util.List;

/**
 * 厂商信息
 *
 */
public class ManufLianXi {
	private String ManufAddress;//地址
	private String ManufPhone;//电话
	private String WorkTime;//工作时间
	/**
	 * The getter returns the stored list reference, so changes made through it show up in this
	 * object. It is null until set.
	 */
	private List<String> QQList;//qq列表
	public String getManufAddress() {
		return ManufAddress;
	}
	public void setManufAddress(String manufAddress) {
		ManufAddress = manufAddress;
	}
	public String getManufPhone() {
		return ManufPhone;
	}
	public void setManufPhone(String manufPhone) {
		ManufPhone = manufPhone;
	}
	public String getWorkTime() {
		return WorkTime;
	}
	public void setWorkTime(String workTime) {
		WorkTime = workTime;
	}
	public List<String> getQQList() {
		return QQList;
	}
	public void setQQList(List<String> qQList) {
		QQList = qQList;
	}
	
	
	
	

}
