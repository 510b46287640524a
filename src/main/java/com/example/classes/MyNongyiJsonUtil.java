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
		MyNongyi listJsons = new MyNongyi();
		try {
			if (json == null || json.equals("null")) {
			} else {
				JSONObject jo = new JSONObject(json);

				JSONObject jo1 = new JSONObject(jo.getString("Data"));

				if (jo1.getString("Money").equals("null")) {
					listJsons.setMoney(0);
				} else {
					listJsons.setMoney(jo1.getDouble("Money"));
				}

				listJsons.setMobile(jo1.getString("Mobile"));

				listJsons.setToConfirmTotal(jo1.getInt("ToConfirmTotal"));

				listJsons.setFinanceTakeLimit(jo1.getDouble("FinanceTakeLimit"));

				listJsons.setHeadImage(jo1.getString("HeadImage"));

				listJsons.setTodayInviteMoney(jo1.getDouble("TodayInviteMoney"));

				listJsons.setToPayTotal(jo1.getInt("ToPayTotal"));

				listJsons.setIsFillAccount(jo1.getBoolean("IsFillAccount"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listJsons;
	}

}
