package com.example.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The form the activities call: flag 0 is GET, 1 is POST. The thread and its Handler are
 * com.example.view.HttpconnectionUtil's.
 */
public class HttpconnectionUtil {

	public static void uploadFile(Context context, ReturnResult2 callback, int flag, String url,
			Map<String, String> params) {
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			param.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		com.example.view.HttpconnectionUtil.uploadFile(context, callback, flag == 1 ? "post" : "get", url, param);
	}

	/**
	 * Receives the response body.
	 */
	public interface ReturnResult2 extends com.example.view.HttpconnectionUtil.ReturnResult {
	}
}
