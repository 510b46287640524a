/*
 * Parses a product detail response into a ProductDetialjson. It reads ProductInfo into a nested
 * ProductJson and copies seven text fields from "Data". It then fills the image list and a list of
 * specs, each spec with its own list of price rules. Parse errors are printed and not thrown, so
 * the caller gets the object back, possibly only partly filled.
 */
package com.example.classes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetialJsonUtil {
	/**
	 * 解析 商品详情
	 */
	public static ProductDetialjson getProductJsons(String json) {
		ProductDetialjson detial = null;
		try {
			detial = new ProductDetialjson();
			// Null or the text "null" returns an empty ProductDetialjson rather than null.
			if (json == null || json.equals("null")) {
			} else {
				JSONObject jo = new JSONObject(json);
				// Data and each nested part are read as text and then parsed again into objects or
				// arrays.
				JSONObject jo1 = new JSONObject(jo.getString("Data"));
				// 解析ProductInfo---------------------------------------------------------------
				JSONObject jo2 = new JSONObject(jo1.getString("ProductInfo"));

				ProductJson productJson = new ProductJson();
				productJson.setManuf_Id(jo2.getInt("Manuf_Id"));
				productJson.setType(jo2.getString("Type"));
				productJson.setTotal_Content(jo2.getString("Total_Content"));
				productJson.setCommon_Name(jo2.getString("Common_Name"));
				productJson.setDosageform(jo2.getString("Dosageform"));
				productJson.setManuf_Name(jo2.getString("Manuf_Name"));
				productJson.setToxicity(jo2.getInt("Toxicity"));
				productJson.setPercentage(jo2.getString("Percentage"));
				productJson.setPro_Name(jo2.getString("Pro_Name"));
				detial.setProductJson(productJson);
				detial.setApprovalNumber(jo1.getString("ApprovalNumber"));
				detial.setProFreightRule(jo1.getString("ProFreightRule"));
				detial.setStandardNumber(jo1.getString("StandardNumber"));
				detial.setRegistrationNumber(jo1.getString("RegistrationNumber"));
				detial.setManufPhone(jo1.getString("ManufPhone"));
				detial.setTypeInstruction(jo1.getString("TypeInstruction"));
				detial.setToxicityInstruction(jo1.getString("ToxicityInstruction"));

				ArrayList<String> ProImgList = new ArrayList<String>();
				// A "null" image list is set to an empty list rather than left unset.
				if (!jo1.getString("ProImgList").equals("null")) {
					JSONArray ja = new JSONArray(jo1.getString("ProImgList"));

					for (int i = 0; i < ja.length(); i++) {
						ProImgList.add(ja.getString(i));
					}
					detial.setProImgList(ProImgList);
				} else {
					detial.setProImgList(ProImgList);
				}

				// ProductSpecList----------------------------------------------------------------------------------------------
				JSONArray ja1 = new JSONArray(jo1.getString("ProductSpecList"));

				ArrayList<ProductSpec> ProductSpecList = new ArrayList<ProductSpec>();
				// Each spec keeps its own price rules; an entry with two rules yields one
				// ProductSpec holding a two-element PriceRuleList.
				for (int a = 0; a < ja1.length(); a++) {
					ProductSpec productSpec = new ProductSpec();
					JSONObject jo5 = ja1.getJSONObject(a);
					productSpec.setBottlePriceRange(jo5.getString("BottlePriceRange"));
					productSpec.setBoxPriceRange(jo5.getString("BoxPriceRange"));
					productSpec.setProSpec(jo5.getString("ProSpec"));
					productSpec.setBottleUnit(jo5.getString("BottleUnit"));
					productSpec.setProductId(jo5.getInt("ProductId"));
					productSpec.setBottleCount(jo5.getInt("BottleCount"));

					ArrayList<Rulejson> PriceRuleList = new ArrayList<Rulejson>();
					// Every spec needs a PriceRuleList; a missing key ends the whole spec loop.
					JSONArray ja5 = new JSONArray(jo5.getString("PriceRuleList"));

					for (int b = 0; b < ja5.length(); b++) {
						JSONObject jo6 = ja5.getJSONObject(b);
						Rulejson rulejson = new Rulejson();
						rulejson.setRuleMaxCount(jo6.getInt("RuleMaxCount"));
						rulejson.setRulePrice(jo6.getInt("RulePrice"));
						rulejson.setRuleMinCount(jo6.getInt("RuleMinCount"));
						rulejson.setRulePriceInfo(jo6.getString("RulePriceInfo"));
						rulejson.setRuleBottolePrice(jo6.getString("RuleBottolePrice"));
						PriceRuleList.add(rulejson);
					}
					productSpec.setPriceRuleList(PriceRuleList);
					ProductSpecList.add(productSpec);
				}
				detial.setProductSpecList(ProductSpecList);

			}
		} catch (JSONException e) {
			// Parse failures are only printed; the method returns whatever detial held at that
			// moment.
			e.printStackTrace();
		}
		return detial;
	}

}
