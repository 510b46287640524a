/*
 * Reads six share fields (title, content, image, link, message and QR image) from the object under
 * "Data" into a Share.
 */
package com.example.classes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请分享
 */
public class ShareJson {
	public static Share getShare(String json) {
		Share share = new Share();
		try {
			// Null or "null" input returns a Share with default fields.
			if (json == null || json.equals("null")) {
			} else {
				JSONObject jo = new JSONObject(json);
				JSONObject jo1 = new JSONObject(jo.getString("Data"));

				share.setSharedTitle(jo1.getString("SharedTitle"));
				share.setSharedContent(jo1.getString("SharedContent"));
				share.setSharedImage(jo1.getString("SharedImage"));
				share.setSharedUrl(jo1.getString("SharedUrl"));
				share.setMessage(jo1.getString("Message"));
				share.setQRImage(jo1.getString("QRImage"));

			}
		} catch (JSONException e) {
			// A failed read leaves the remaining fields default.
			e.printStackTrace();
		}
		return share;
	}

}
