/*
 * Parses the product search responses. getProductJsons reads Data.ProductList into ProductJson
 * items for the list adapter, and getProductshaixuan reads the three filter lists from Data into a
 * Productshaixuan, using getStrings to copy each string array.
 */
package com.example.classes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductJsonUtil {
	/**
	 * 解析 商品列表
	 */
	public static ArrayList<ProductJson> getProductJsons(String json) {
		ArrayList<ProductJson> listJsons = new ArrayList<ProductJson>();
		try {
			JSONObject jo = new JSONObject(json);
			// Data is taken as text and parsed again as an object, whose ProductList array holds
			// the products.
			JSONObject jo1 = new JSONObject(jo.getString("Data"));
			JSONArray ja = jo1.getJSONArray("ProductList");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo2 = ja.getJSONObject(i);
				ProductJson productJson = new ProductJson();
				// Only the eight fields NewListAdapter shows or passes on are read; Total_Content,
				// Percentage, Dosageform, Manuf_Id and Toxicity stay null or zero on these items.
				productJson.setId(jo2.getInt("Id"));
				productJson.setPro_Name(jo2.getString("Pro_Name"));
				productJson.setCommon_Name(jo2.getString("Common_Name"));
				productJson.setManuf_Name(jo2.getString("Manuf_Name"));
				productJson.setType(jo2.getString("Type"));
				productJson.setPic_Url(jo2.getString("Pic_Url"));
				productJson.setPrice(jo2.getDouble("Price"));
				productJson.setDeal(jo2.getInt("Deal"));
				listJsons.add(productJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listJsons;
	}

	/**
	 * 解析 筛选条件: the enterprises, dosage forms and types of all the matches
	 */
	public static Productshaixuan getProductshaixuan(String json) {
		Productshaixuan productshaixuan = new Productshaixuan();
		// Empty lists are set first so a failed parse still returns non-null lists; each setter
		// below replaces one in turn, so an error on DosageformList leaves the enterprises filled
		// and the other two empty.
		productshaixuan.setManuf_Namelist(new ArrayList<String>());
		productshaixuan.setDosageformlist(new ArrayList<String>());
		productshaixuan.setTypelist(new ArrayList<String>());
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jo1 = new JSONObject(jo.getString("Data"));
			productshaixuan.setManuf_Namelist(getStrings(jo1.getJSONArray("Manuf_NameList")));
			productshaixuan.setDosageformlist(getStrings(jo1.getJSONArray("DosageformList")));
			productshaixuan.setTypelist(getStrings(jo1.getJSONArray("TypeList")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return productshaixuan;
	}

	private static ArrayList<String> getStrings(JSONArray ja) throws JSONException {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < ja.length(); i++) {
			list.add(ja.getString(i));
		}
		return list;
	}
}
