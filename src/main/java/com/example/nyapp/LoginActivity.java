/*
 * Login screen: the button posts user name, password and the device id from MyApplication to
 * /api/UserCenter/Login behind a progress dialog. On a true Result the returned User_Name is saved
 * in ACache as a User under user, loginString is set to true, and the activity finishes; otherwise
 * a toast shows the failure.
 */
package com.example.nyapp;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.classes.User;
import com.example.util.HttpconnectionUtil;
import com.example.util.MyProgressDialog;
import com.example.util.UrlConcact;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	private EditText username, password;
	private Button btn_login;
	private ACache mCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		// Created before initView so the login callback can write to it.
		mCache = ACache.get(this);
		initView();
	}

	@Override
	public void initView() {
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userName", username.getText().toString());
				params.put("password", password.getText().toString());
				// sUdid is set in MyApplication.onCreate, which runs before any activity, so it is
				// filled by the time this click happens.
				params.put("deviceId", MyApplication.sUdid);
				MyProgressDialog.show(LoginActivity.this, true, true);
				HttpconnectionUtil.uploadFile(LoginActivity.this, new HttpconnectionUtil.ReturnResult2() {

					@Override
					public void getResult(String result) {
						// Dismissed first so the dialog closes whenever the callback runs,
						// including the error and empty cases.
						MyProgressDialog.cancel();
						if (result.equals("error")) {
							Toast.makeText(getApplicationContext(), "网络断开连接！", Toast.LENGTH_SHORT).show();
						}
						if (result.equals("")) {
							Toast.makeText(getApplicationContext(), "服务器异常！", Toast.LENGTH_SHORT).show();
						}
						if (!result.equals("") && !result.equals("error")) {
							try {
								JSONObject object = new JSONObject(result);
								if (object.getBoolean("Result")) {
									User user = new User();
									user.setUser_Name(object.getJSONObject("Data").getString("User_Name"));
									mCache.put("user", user);
									// Stored as the text true, not as a boolean.
									mCache.put("loginString", "true");
									finish();
								} else {
									Toast.makeText(getApplicationContext(), object.getString("Message"), Toast.LENGTH_SHORT)
											.show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, 1, UrlConcact.URL_STRING + "/api/UserCenter/Login", params);
			}
		});
	}
}
