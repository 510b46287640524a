/*
 * Turns a coupon response string into Daijin objects, or pulls out its coupon URL. Both methods
 * treat null input or the literal text null as no data. Both read the Data field as a string and
 * parse that string again as a JSON object before looking up CouponList or CouponUrl. JSON errors
 * are printed and swallowed, so callers get whatever was built before the error.
 */
package com.example.classes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaijinJsonUtil {
	/**
	 * Returns an empty list, never null, when the input is null or the text null.
	 */
	public static ArrayList<Daijin> getDaijins(String jsonstring){
		ArrayList<Daijin> list=null;
		try {
			 list=new ArrayList<Daijin>();
			if(jsonstring==null){
				
				return list;
			}else{
				if(jsonstring.equals("null")){
					return list;	
						
				}else{
					JSONObject jsonObject=new JSONObject(jsonstring);
					String dataStr=jsonObject.getString("Data");
					JSONObject data=new JSONObject(dataStr);
					JSONArray jsonArray=data.getJSONArray("CouponList");
					for (int i = 0; i < jsonArray.length(); i++) {
						Daijin daijin=new Daijin();
						JSONObject jsonObject2=jsonArray.getJSONObject(i);
						daijin.setCode(jsonObject2.getString("Code"));
						daijin.setBegin_Date(jsonObject2.getString("Begin_Date"));
						daijin.setCoupon_Money(jsonObject2.getDouble("Coupon_Money"));
						daijin.setEnd_Date(jsonObject2.getString("End_Date"));
						daijin.setId(jsonObject2.getInt("Id"));
						daijin.setNeed_Money(jsonObject2.getDouble("Need_Money"));
						daijin.setRemark(jsonObject2.getString("Remark"));
						list.add(daijin);
					}
				}
			}
		} catch (JSONException e) {
			// A missing key or bad value in, say, the third entry leaves the first two entries in
			// the returned list.
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns the empty string when there is no data or parsing fails, so callers cannot tell
	 * those cases apart.
	 */
	public static String getString(String jsonstring){
		String url="";
		try {
			if(jsonstring==null){
				return url;
			}else{
				if(jsonstring.equals("null")){
					return url;	
						
				}else{
					JSONObject jsonObject=new JSONObject(jsonstring);
					String dataStr=jsonObject.getString("Data");
					JSONObject data=new JSONObject(dataStr);
					 url=data.getString("CouponUrl");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return url;
		
	}

}
