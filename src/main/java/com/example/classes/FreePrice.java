/*
 * Wraps a single FreePriceJson, stored and returned as-is by its getter and setter.
 */
package com.example.classes;

/**
 *免费领取农资
 *
 */
public class FreePrice {
	private FreePriceJson freePriceJson;

	public FreePriceJson getFreePriceJson() {
		return freePriceJson;
	}

	public void setFreePriceJson(FreePriceJson freePriceJson) {
		this.freePriceJson = freePriceJson;
	}
	
}
