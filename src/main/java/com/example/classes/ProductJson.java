/*
 * Product record shared by the list and detail screens: ProductJsonUtil fills it from list
 * entries, NewListAdapter shows it and passes its id, name and type on, and
 * Product_detaileActivity reads one from the detail data.
 */
package com.example.classes;

/**
 * 商品
 */
public class ProductJson {
	/**
	 * Passed as the id extra to Product_detaileActivity, which puts it in the detail request URL.
	 */
	private int Id;
	private String Pro_Name;
	private String Common_Name;
	private String Total_Content;
	private String Percentage;
	private String Dosageform;
	private int Manuf_Id;
	private String Manuf_Name;
	private String Type;
	private int Toxicity;
	private String Pic_Url;
	/**
	 * Shown with a leading ￥ in list rows.
	 */
	private double Price;
	/**
	 * Shown after the sales label in list rows as a plain integer.
	 */
	private int Deal;// 销量

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getPro_Name() {
		return Pro_Name;
	}

	public void setPro_Name(String pro_Name) {
		Pro_Name = pro_Name;
	}

	public String getCommon_Name() {
		return Common_Name;
	}

	public void setCommon_Name(String common_Name) {
		Common_Name = common_Name;
	}

	public String getTotal_Content() {
		return Total_Content;
	}

	public void setTotal_Content(String total_Content) {
		Total_Content = total_Content;
	}

	public void setPercentage(String percentage) {
		Percentage = percentage;
	}

	public String getDosageform() {
		return Dosageform;
	}

	public void setDosageform(String dosageform) {
		Dosageform = dosageform;
	}

	public void setManuf_Id(int manuf_Id) {
		Manuf_Id = manuf_Id;
	}

	public String getManuf_Name() {
		return Manuf_Name;
	}

	public void setManuf_Name(String manuf_Name) {
		Manuf_Name = manuf_Name;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public void setToxicity(int toxicity) {
		Toxicity = toxicity;
	}

	public String getPic_Url() {
		return Pic_Url;
	}

	public void setPic_Url(String pic_Url) {
		Pic_Url = pic_Url;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public int getDeal() {
		return Deal;
	}

	public void setDeal(int deal) {
		Deal = deal;
	}

}
