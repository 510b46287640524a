/*
 * Parses the "Data" array into a three-level category tree. Each top entry becomes a SubCate
 * holding SubCate1 children, and each of those holds SubCate2 leaves. Errors are not caught, so a
 * JSONException reaches the caller and no partial list is returned.
 */
package com.example.classes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCateJsonUtil {
	public static ArrayList<SubCate> getSubCates(String json) throws JSONException {
		ArrayList<SubCate> subCates = new ArrayList<SubCate>();
		JSONObject jo = new JSONObject(json);
		JSONArray ja = new JSONArray(jo.getString("Data"));
		// An empty Data array gives an empty list.
		for (int i = 0; i < ja.length(); i++) {
			SubCate subCate = new SubCate();
			JSONObject jo1 = ja.getJSONObject(i);
			subCate.setName(jo1.getString("Name"));
			subCate.setCate_Id(jo1.getString("Cate_Id"));
			JSONArray ja1 = new JSONArray(jo1.getString("SubCate"));
			List<SubCate1> subCate1s = new ArrayList<SubCate1>();
			for (int a = 0; a < ja1.length(); a++) {
				SubCate1 subCate1 = new SubCate1();
				JSONObject jo3 = ja1.getJSONObject(a);
				subCate1.setName(jo3.getString("Name"));
				subCate1.setCate_Id(jo3.getString("Cate_Id"));
				// The second level must also carry a "SubCate" array; the third level reads only
				// Name and Cate_Id.
				JSONArray ja2 = new JSONArray(jo3.getString("SubCate"));
				List<SubCate2> subCate2s = new ArrayList<SubCate2>();
				for (int b = 0; b < ja2.length(); b++) {
					SubCate2 subCate2 = new SubCate2();
					JSONObject jo5 = ja2.getJSONObject(b);
					subCate2.setName(jo5.getString("Name"));
					subCate2.setCate_Id(jo5.getString("Cate_Id"));
					subCate2s.add(subCate2);
				}
				subCate1.setList(subCate2s);
				subCate1s.add(subCate1);
			}
			// Children are attached only after their own subtrees are complete.
			subCate.setList(subCate1s);
			subCates.add(subCate);

		}
		return subCates;

	}

}
