/*
 * Holds one cart line as ProductCartJsonUtil fills it from the cart response: product id and
 * descriptive text, image URL, type, count, unit price and the tiered PriceList. Every field
 * except checked is reached only through its getter and setter.
 */
package com.example.classes;

import java.util.List;

/**
 * 购物车商品
 */
public class ProductCart {
	/**
	 * Public and never set by ProductCartJsonUtil, so each parsed line starts unchecked.
	 */
	public boolean checked;
	private int Pro_Id;
	private String Pro_Name;
	private String Total_Content;
	private String Common_Name;
	private String Dosageform;
	private String Spec;
	private String Pic_Url;
	private String Type;
	private int Count;
	private double Price;
	/**
	 * Tier list of Price entries, each giving a box price from its Minimum count on, kept in the
	 * order the response lists them.
	 */
	private List<Price> PriceList;

	public int getPro_Id() {
		return Pro_Id;
	}

	public void setPro_Id(int pro_Id) {
		Pro_Id = pro_Id;
	}

	public String getPro_Name() {
		return Pro_Name;
	}

	public void setPro_Name(String pro_Name) {
		Pro_Name = pro_Name;
	}

	public String getTotal_Content() {
		return Total_Content;
	}

	public void setTotal_Content(String total_Content) {
		Total_Content = total_Content;
	}

	public String getCommon_Name() {
		return Common_Name;
	}

	public void setCommon_Name(String common_Name) {
		Common_Name = common_Name;
	}

	public String getDosageform() {
		return Dosageform;
	}

	public void setDosageform(String dosageform) {
		Dosageform = dosageform;
	}

	public String getSpec() {
		return Spec;
	}

	public void setSpec(String spec) {
		Spec = spec;
	}

	public String getPic_Url() {
		return Pic_Url;
	}

	public void setPic_Url(String pic_Url) {
		Pic_Url = pic_Url;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public List<Price> getPriceList() {
		return PriceList;
	}

	public void setPriceList(List<Price> priceList) {
		PriceList = priceList;
	}

}
