/*
 * Plain holder for one order: id, order number, state text, service phone, total price and the
 * SubOrders lines it contains, all set and read through accessors with no checks.
 */
package com.example.classes;

import java.util.List;

/**
 * 订单
 */
public class Orders {
	private int Id;
	private String Order_No;
	private String State;
	private String Service_Phone;
	private double Price;
	/**
	 * setSubOrders stores the list it is given, not a copy.
	 */
	private List<SubOrders> SubOrders;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getOrder_No() {
		return Order_No;
	}

	public void setOrder_No(String order_No) {
		Order_No = order_No;
	}

	public String getState() {
		return State;
	}

	public void setState(String state) {
		State = state;
	}

	public String getService_Phone() {
		return Service_Phone;
	}

	public void setService_Phone(String service_Phone) {
		Service_Phone = service_Phone;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public List<SubOrders> getSubOrders() {
		return SubOrders;
	}

	public void setSubOrders(List<SubOrders> subOrders) {
		SubOrders = subOrders;
	}

}
