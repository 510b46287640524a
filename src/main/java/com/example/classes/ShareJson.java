package com.example.classes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请分享
 */
public class ShareJson {
	public static Share getShare(String json) {
		Share listJsons = new Share();
		try {
			if (json == null || json.equals("null")) {
			} else {
				JSONObject jo = new JSONObject(json);
				JSONObject jo1 = new JSONObject(jo.getString("Data"));

				listJsons.setSharedTitle(jo1.getString("SharedTitle"));
				listJsons.setSharedContent(jo1.getString("SharedContent"));
				listJsons.setSharedImage(jo1.getString("SharedImage"));
				listJsons.setSharedUrl(jo1.getString("SharedUrl"));
				listJsons.setMessage(jo1.getString("Message"));
				listJsons.setQRImage(jo1.getString("QRImage"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listJsons;
	}

}
