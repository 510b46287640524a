package com.example.util;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车缓存: ACache's "testJsonArray", one entry {"Id", "Count"} a product
 */
public class TianjiaCart {

	/**
	 * Sets the count of the product, adding its entry when it is not in the cart.
	 */
	public static void addCart2(int id, String count, Context context) {
		ACache mCache = ACache.get(context);
		JSONArray jsonArray = mCache.getAsJSONArray("testJsonArray");
		if (jsonArray == null) {
			jsonArray = new JSONArray();
		}
		try {
			JSONObject item = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				if (jsonArray.getJSONObject(i).getInt("Id") == id) {
					item = jsonArray.getJSONObject(i);
				}
			}
			if (item == null) {
				item = new JSONObject();
				item.put("Id", id);
				jsonArray.put(item);
			}
			item.put("Count", Integer.parseInt(count));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mCache.put("testJsonArray", jsonArray);
	}

	/**
	 * Removes the entry at index.
	 */
	public static void delete(int index, JSONArray jsonArray) {
		jsonArray.remove(index);
	}
}
