/*
 * Describes one product specification: a bottle count and a product id as ints, several text
 * fields, and a list of Rulejson price rules. The accessors only assign and return, with no
 * copying or checks.
 */
package com.example.classes;

import java.util.ArrayList;

public class ProductSpec {
	/**
	 * Defaults to 0 until set, so an unset count cannot be told apart from an explicit zero.
	 */
	private int BottleCount;
	private int ProductId;
	private String BottleUnit;
	/**
	 * Both price ranges are plain strings; nothing here parses them or compares them with the rule
	 * prices.
	 */
	private String BoxPriceRange;
	private String BottlePriceRange;
	private String ProSpec;
	private ArrayList<Rulejson> PriceRuleList;

	public int getBottleCount() {
		return BottleCount;
	}

	public void setBottleCount(int bottleCount) {
		BottleCount = bottleCount;
	}

	public String getBottleUnit() {
		return BottleUnit;
	}

	public void setBottleUnit(String bottleUnit) {
		BottleUnit = bottleUnit;
	}

	public String getBoxPriceRange() {
		return BoxPriceRange;
	}

	public void setBoxPriceRange(String boxPriceRange) {
		BoxPriceRange = boxPriceRange;
	}

	public String getBottlePriceRange() {
		return BottlePriceRange;
	}

	public void setBottlePriceRange(String bottlePriceRange) {
		BottlePriceRange = bottlePriceRange;
	}

	public String getProSpec() {
		return ProSpec;
	}

	public void setProSpec(String proSpec) {
		ProSpec = proSpec;
	}

	public ArrayList<Rulejson> getPriceRuleList() {
		return PriceRuleList;
	}

	public void setPriceRuleList(ArrayList<Rulejson> priceRuleList) {
		PriceRuleList = priceRuleList;
	}

	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int productId) {
		ProductId = productId;
	}

}
