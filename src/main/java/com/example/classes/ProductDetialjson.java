/*
 * Groups product detail values: several text fields, a list of image strings, a list of
 * ProductSpec entries and one nested ProductJson. Every setter stores its argument as given and
 * every getter returns that same reference, so a list obtained through a getter and then changed
 * by a caller changes this object too. Nothing is checked or computed here, and each field stays
 * null until its setter runs.
 */
package com.example.classes;

import java.util.ArrayList;

/**
 * 商品详情
 */
public class ProductDetialjson {
	private String ApprovalNumber;
	private String ProFreightRule;
	private String StandardNumber;
	private String RegistrationNumber;
	private String ManufPhone;
	/**
	 * Null until setProImgList is called; the setter keeps the caller's list itself, not a copy.
	 */
	private ArrayList<String> ProImgList;
	/**
	 * Each ProductSpec holds its own list of Rulejson price rules, so reading prices means walking
	 * two levels of nested lists.
	 */
	private ArrayList<ProductSpec> ProductSpecList;// 自定义类型，
	/**
	 * A single nested object rather than a list, replaced as a whole by its setter.
	 */
	private ProductJson productJson;
	private String TypeInstruction;
	private String ToxicityInstruction;

	public String getToxicityInstruction() {
		return ToxicityInstruction;
	}

	public void setToxicityInstruction(String toxicityInstruction) {
		ToxicityInstruction = toxicityInstruction;
	}

	public String getTypeInstruction() {
		return TypeInstruction;
	}

	public void setTypeInstruction(String typeInstruction) {
		TypeInstruction = typeInstruction;
	}

	public ProductJson getProductJson() {
		return productJson;
	}

	public void setProductJson(ProductJson productJson) {
		this.productJson = productJson;
	}

	public String getManufPhone() {
		return ManufPhone;
	}

	public void setManufPhone(String manufPhone) {
		ManufPhone = manufPhone;
	}

	public String getRegistrationNumber() {
		return RegistrationNumber;
	}

	public void setRegistrationNumber(String registrationNumber) {
		RegistrationNumber = registrationNumber;
	}

	public String getApprovalNumber() {
		return ApprovalNumber;
	}

	public void setApprovalNumber(String approvalNumber) {
		ApprovalNumber = approvalNumber;
	}

	public String getStandardNumber() {
		return StandardNumber;
	}

	public void setStandardNumber(String standardNumber) {
		StandardNumber = standardNumber;
	}

	public String getProFreightRule() {
		return ProFreightRule;
	}

	public void setProFreightRule(String proFreightRule) {
		ProFreightRule = proFreightRule;
	}

	public ArrayList<String> getProImgList() {
		return ProImgList;
	}

	public void setProImgList(ArrayList<String> proImgList) {
		ProImgList = proImgList;
	}

	public ArrayList<ProductSpec> getProductSpecList() {
		return ProductSpecList;
	}

	public void setProductSpecList(ArrayList<ProductSpec> productSpecList) {
		ProductSpecList = productSpecList;
	}

}
