/*
 * Turns a response string into a MyNongyi by reading eight fields from the object under "Data".
 */
package com.example.classes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户个人中心，信息
 * 
 */
public class MyNongyiJsonUtil {
	/**
	 * 解析
	 */
	public static MyNongyi getNongyi(String json) {
		MyNongyi myNongyi = new MyNongyi();
		try {
			// Null or the text "null" returns a MyNongyi with default fields.
			if (json == null || json.equals("null")) {
			} else {
				JSONObject jo = new JSONObject(json);

				JSONObject jo1 = new JSONObject(jo.getString("Data"));

				// The text "null" maps to zero money.
				if (jo1.getString("Money").equals("null")) {
					myNongyi.setMoney(0);
				} else {
					myNongyi.setMoney(jo1.getDouble("Money"));
				}

				myNongyi.setMobile(jo1.getString("Mobile"));

				myNongyi.setToConfirmTotal(jo1.getInt("ToConfirmTotal"));

				myNongyi.setFinanceTakeLimit(jo1.getDouble("FinanceTakeLimit"));

				myNongyi.setHeadImage(jo1.getString("HeadImage"));

				myNongyi.setTodayInviteMoney(jo1.getDouble("TodayInviteMoney"));

				myNongyi.setToPayTotal(jo1.getInt("ToPayTotal"));

				myNongyi.setIsFillAccount(jo1.getBoolean("IsFillAccount"));

			}
		} catch (JSONException e) {
			// Fields set before a failure keep their values; later ones stay default, and nothing
			// is thrown.
			e.printStackTrace();
		}
		return myNongyi;
	}

}
