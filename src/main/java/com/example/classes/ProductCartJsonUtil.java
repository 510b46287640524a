/*
 * Turns the cart response into ProductCart objects: the Data array is walked in order, each entry
 * copied field by field, and its nested PriceList rebuilt as Price objects.
 */
package com.example.classes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCartJsonUtil {
	/**
	 * 解析 购物车
	 */
	public static List<ProductCart> getProductJsons(String json) {
		List<ProductCart> listJsons = new ArrayList<ProductCart>();
		try {
			JSONObject jo = new JSONObject(json);
			// Data is read as text and parsed a second time into the array of cart lines.
			JSONArray ja = new JSONArray(jo.getString("Data"));
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo1 = ja.getJSONObject(i);
				ProductCart productCart = new ProductCart();
				productCart.setPro_Id(jo1.getInt("Pro_Id"));
				productCart.setPro_Name(jo1.getString("Pro_Name"));
				productCart.setTotal_Content(jo1.getString("Total_Content"));
				productCart.setCommon_Name(jo1.getString("Common_Name"));
				productCart.setDosageform(jo1.getString("Dosageform"));
				productCart.setSpec(jo1.getString("Spec"));
				productCart.setPic_Url(jo1.getString("Pic_Url"));
				productCart.setType(jo1.getString("Type"));
				productCart.setCount(jo1.getInt("Count"));
				productCart.setPrice(jo1.getDouble("Price"));
				List<Price> priceList = new ArrayList<Price>();
				// getJSONArray throws if PriceList is missing, which ends the whole parse at this
				// entry.
				JSONArray ja1 = jo1.getJSONArray("PriceList");
				for (int a = 0; a < ja1.length(); a++) {
					JSONObject jo2 = ja1.getJSONObject(a);
					Price price = new Price();
					price.setMinimum(jo2.getInt("Minimum"));
					price.setPrice(jo2.getDouble("Price"));
					priceList.add(price);
				}
				productCart.setPriceList(priceList);
				listJsons.add(productCart);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listJsons;
	}

}
