package com.example.classes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCateJsonUtil {
	public static ArrayList<SubCate> getSubCates(String json) throws JSONException {
		ArrayList<SubCate> addresses = new ArrayList<SubCate>();
		JSONObject jo = new JSONObject(json);
		JSONArray ja = new JSONArray(jo.getString("Data"));
		for (int i = 0; i < ja.length(); i++) {
			SubCate address = new SubCate();
			JSONObject jo1 = ja.getJSONObject(i);
			address.setName(jo1.getString("Name"));
			address.setCate_Id(jo1.getString("Cate_Id"));
			JSONArray ja1 = new JSONArray(jo1.getString("SubCate"));
			List<SubCate1> address1s = new ArrayList<SubCate1>();
			for (int a = 0; a < ja1.length(); a++) {
				SubCate1 address1 = new SubCate1();
				JSONObject jo3 = ja1.getJSONObject(a);
				address1.setName(jo3.getString("Name"));
				address1.setCate_Id(jo3.getString("Cate_Id"));
				JSONArray ja2 = new JSONArray(jo3.getString("SubCate"));
				List<SubCate2> address2s = new ArrayList<SubCate2>();
				for (int b = 0; b < ja2.length(); b++) {
					SubCate2 address2 = new SubCate2();
					JSONObject jo5 = ja2.getJSONObject(b);
					address2.setName(jo5.getString("Name"));
					address2.setCate_Id(jo5.getString("Cate_Id"));
					address2s.add(address2);
				}
				address1.setList(address2s);
				address1s.add(address1);
			}
			address.setList(address1s);
			addresses.add(address);

		}
		return addresses;

	}

}
