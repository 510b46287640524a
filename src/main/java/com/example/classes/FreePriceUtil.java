/*
 * Parses the discount rules response: each entry of the Data array becomes a FreePriceJson with
 * its Count and DiscountRange, stored under its ProductId string.
 */
package com.example.classes;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePriceUtil {
	/**
	 * 解析 优惠规则, keyed by the product id
	 */
	public static Map<String, FreePriceJson> getFreePriceJsons(String json) {
		Map<String, FreePriceJson> map = new HashMap<String, FreePriceJson>();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = new JSONArray(jo.getString("Data"));
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo1 = ja.getJSONObject(i);
				FreePriceJson freePriceJson = new FreePriceJson();
				freePriceJson.setCount(jo1.getInt("Count"));
				freePriceJson.setDiscountRange(jo1.getDouble("DiscountRange"));
				// A repeated ProductId replaces the earlier rule, and a JSON error stops the loop,
				// so the rules read before it are still returned.
				map.put(jo1.getString("ProductId"), freePriceJson);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

}
