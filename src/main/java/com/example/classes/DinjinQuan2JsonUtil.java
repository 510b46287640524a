/*
 * Converts a JSON response into a list of DinjinQuan2 objects, one per element of the array held
 * in its "Data" field. Null or "null" input gives an empty list. A JSONException ends parsing
 * early and the elements already converted are returned.
 */
package com.example.classes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DinjinQuan2JsonUtil {
	public static ArrayList<DinjinQuan2> getDinjinQuan2s(String jsonString) {
		ArrayList<DinjinQuan2> list = null;
		try {
			list = new ArrayList<DinjinQuan2>();
			if (jsonString == null) {

				return list;
			} else {
				if (jsonString.equals("null")) {
					return list;

				} else {
					JSONObject jsonObject = new JSONObject(jsonString);
					// "Data" is read as a string and then parsed a second time as a JSON array.
					String dataStr = jsonObject.getString("Data");
					JSONArray jsonArray = new JSONArray(dataStr);

					for (int i = 0; i < jsonArray.length(); i++) {
						DinjinQuan2 dinjinQuan2 = new DinjinQuan2();
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						dinjinQuan2.setCode(jsonObject2.getString("Code"));
						dinjinQuan2.setBegin_Date(jsonObject2
								.getString("Begin_Date"));
						dinjinQuan2.setEnd_Date(jsonObject2.getString("End_Date"));
						dinjinQuan2.setId(jsonObject2.getInt("Id"));
						dinjinQuan2.setRemark(jsonObject2.getString("Remark"));
						// Low_Money is read as an int, while Coupon_Money below is read as a
						// double.
						dinjinQuan2.setLow_Money(jsonObject2.getInt("Low_Money"));
						dinjinQuan2.setCoupon_Money(jsonObject2
								.getDouble("Coupon_Money"));
						list.add(dinjinQuan2);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
