/*
 * One line of an Orders object: product number, name, count, spec text, price and image URL, held
 * in plain fields with accessors.
 */
package com.example.classes;

/**
 * 订单中的商品
 */
public class SubOrders {
	/**
	 * Per the field note this is the product number, not an id of the line itself.
	 */
	private int Id;// 商品编号
	private String Name;
	private int Count;
	private String Spec;
	private double Price;
	private String ImageUrl;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public String getSpec() {
		return Spec;
	}

	public void setSpec(String spec) {
		Spec = spec;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

}
