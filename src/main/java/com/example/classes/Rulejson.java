/*
 * Holds one pricing rule: a maximum count, a price and a minimum count as ints, plus two text
 * fields.
 */
package com.example.classes;

public class Rulejson {

	/**
	 * The count bounds are stored exactly as set; nothing keeps RuleMinCount at or below
	 * RuleMaxCount.
	 */
	private int RuleMaxCount;
	/**
	 * An int, while RuleBottolePrice is a String, so the two are not interchangeable without
	 * conversion.
	 */
	private int RulePrice;
	private int RuleMinCount;
	private String RulePriceInfo;
	private String RuleBottolePrice;

	public String getRuleBottolePrice() {
		return RuleBottolePrice;
	}

	public void setRuleBottolePrice(String ruleBottolePrice) {
		RuleBottolePrice = ruleBottolePrice;
	}

	public int getRulePrice() {
		return RulePrice;
	}

	public void setRulePrice(int rulePrice) {
		RulePrice = rulePrice;
	}

	public int getRuleMinCount() {
		return RuleMinCount;
	}

	public void setRuleMinCount(int ruleMinCount) {
		RuleMinCount = ruleMinCount;
	}

	public int getRuleMaxCount() {
		return RuleMaxCount;
	}

	public void setRuleMaxCount(int ruleMaxCount) {
		RuleMaxCount = ruleMaxCount;
	}

	public String getRulePriceInfo() {
		return RulePriceInfo;
	}

	public void setRulePriceInfo(String rulePriceInfo) {
		RulePriceInfo = rulePriceInfo;
	}
}
