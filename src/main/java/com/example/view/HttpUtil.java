/*
 * Sends GET or form-encoded POST requests over HttpURLConnection and reads the whole response as
 * UTF-8 text; both public methods funnel into request, where a null body means GET.
 */
package com.example.view;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Plain HTTP calls: each returns the body, "" when the server answers with an error status, and "error" when it
 * can't be reached.
 */
public class HttpUtil {

	public static String httpgetstring(String url) {
		return request(url, null);
	}

	public static String doPostSubmit(String url, List<NameValuePair> params) {
		StringBuilder body = new StringBuilder();
		try {
			for (NameValuePair pair : params) {
				// Separates pairs with '&' but not before the first, e.g. a=1&b=2.
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), "UTF-8"));
				// A pair with a null value is sent as its bare name, with no '='.
				if (pair.getValue() != null) {
					body.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
		} catch (IOException e) {
			return "error";
		}
		return request(url, body.toString());
	}

	private static String request(String url, String postBody) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			// Without a body the connection keeps its default method, GET.
			if (postBody != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(postBody.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200, even another 2xx, gives an empty string and the body is
			// left unread.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in 4096-byte chunks until read returns -1 at end of stream.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			return "error";
		}
	}
}
