package com.example.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Runs HTTP requests on a background thread and delivers the result on the calling thread.
 */
public class HttpconnectionUtil {

	/**
	 * Sends a POST request when flag is "post", otherwise a GET request, and passes the
	 * response to the callback.
	 */
	public static void uploadFile(final Context context, final ReturnResult callback, final String flag, final String url,
			final List<NameValuePair> param) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				String result = msg.obj.toString();

				callback.getResult(result);
			}
		};

		new Thread(new Runnable() {
			@Override
			public void run() {

				String values = "";

				if (flag.equals("post")) {
					values = HttpUtil.doPostSubmit(url, param);
				} else {
					values = HttpUtil.httpgetstring(url);
				}

				Message message = Message.obtain();
				message.obj = values;

				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Receives the response body.
	 */
	public interface ReturnResult {
		void getResult(String result);
	}
}
