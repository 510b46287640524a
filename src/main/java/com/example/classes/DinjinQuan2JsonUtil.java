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
					String dataStr = jsonObject.getString("Data");
					JSONArray jsonArray = new JSONArray(dataStr);

					for (int i = 0; i < jsonArray.length(); i++) {
						DinjinQuan2 daijin = new DinjinQuan2();
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						daijin.setCode(jsonObject2.getString("Code"));
						daijin.setBegin_Date(jsonObject2
								.getString("Begin_Date"));
						daijin.setEnd_Date(jsonObject2.getString("End_Date"));
						daijin.setId(jsonObject2.getInt("Id"));
						daijin.setRemark(jsonObject2.getString("Remark"));
						daijin.setLow_Money(jsonObject2.getInt("Low_Money"));
						daijin.setCoupon_Money(jsonObject2
								.getDouble("Coupon_Money"));
						list.add(daijin);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
