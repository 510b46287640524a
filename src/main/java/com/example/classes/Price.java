package com.example.classes;

/**
 * 阶梯价: the price of a box from Minimum boxes on
 */
public class Price {
	private int Minimum;
	private double Price;

	public int getMinimum() {
		return Minimum;
	}

	public void setMinimum(int minimum) {
		Minimum = minimum;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

}
