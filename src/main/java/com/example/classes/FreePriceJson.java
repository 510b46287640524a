package com.example.classes;

import java.io.Serializable;

/**
 * 优惠规则: from Count boxes on, DiscountRange of the price is taken off
 */
public class FreePriceJson implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Count;
	private double DiscountRange;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public double getDiscountRange() {
		return DiscountRange;
	}

	public void setDiscountRange(double discountRange) {
		DiscountRange = discountRange;
	}

}
