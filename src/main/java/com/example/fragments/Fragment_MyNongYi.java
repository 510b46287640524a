/*
 * Account tab that shows either a login entry or an account summary, chosen by the cached login
 * flag. onActivityCreated binds the views and sets the click listeners once. onResume runs on
 * every return to the tab and requests the summary again, so counts and balance are fresh after a
 * login or after paying. Three text entries open MyDingDanActivity with a title and a state code.
 */
package com.example.fragments;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.classes.MyNongyi;
import com.example.classes.MyNongyiJsonUtil;
import com.example.classes.User;
import com.example.nyapp.LoginActivity;
import com.example.nyapp.MyApplication;
import com.example.nyapp.MyDingDanActivity;
import com.example.nyapp.R;
import com.example.util.HttpconnectionUtil;
import com.example.util.UrlConcact;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的农易
 */
public class Fragment_MyNongYi extends Fragment {
	private LinearLayout weidenglu, yidenglu;
	private Button btn_login;
	private TextView text_phone, text_yue, my_dingdan, text_zhifu, text_shouhuo;
	private ACache mCache;
	/**
	 * Formats money with two decimals, so a balance of 88.5 shows as "88.50".
	 */
	DecimalFormat ddf1 = new DecimalFormat("0.00");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mynongyi, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mCache has to be set here, because onActivityCreated runs before the first onResume,
		// which reads it.
		mCache = ACache.get(getActivity());
		weidenglu = (LinearLayout) getView().findViewById(R.id.weidenglu);
		yidenglu = (LinearLayout) getView().findViewById(R.id.yidenglu);
		btn_login = (Button) getView().findViewById(R.id.btn_login);
		text_phone = (TextView) getView().findViewById(R.id.text_phone);
		text_yue = (TextView) getView().findViewById(R.id.text_yue);
		my_dingdan = (TextView) getView().findViewById(R.id.my_dingdan);
		text_zhifu = (TextView) getView().findViewById(R.id.text_zhifu);
		text_shouhuo = (TextView) getView().findViewById(R.id.text_shouhuo);
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
		});
		// The state codes 0, 2 and 4 go to the order list as its filter, with the matching title.
		dingdan(my_dingdan, "我的订单", 0);
		dingdan(text_zhifu, "待支付", 2);
		dingdan(text_shouhuo, "待确认收货", 4);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the exact cached string "true" counts as logged in. A missing entry gives null,
		// which also shows the login panel, and the early return skips the request.
		if (!"true".equals(mCache.getAsString("loginString"))) {
			weidenglu.setVisibility(View.VISIBLE);
			yidenglu.setVisibility(View.GONE);
			return;
		}
		weidenglu.setVisibility(View.GONE);
		yidenglu.setVisibility(View.VISIBLE);
		// When the flag is "true", a User is expected to be cached under "user".
		User user = (User) mCache.getAsObject("user");
		String url = UrlConcact.URL_STRING + "/api/UserCenter/MyInfo?loginKey=" + user.getUser_Name() + "&deviceId="
				+ MyApplication.sUdid;
		// Flag 0 makes this a GET, so the empty map adds nothing and all arguments travel in the
		// URL.
		HttpconnectionUtil.uploadFile(getActivity(), new HttpconnectionUtil.ReturnResult2() {

			@Override
			public void getResult(String result) {
				// "error" and "" are the two failure answers of the request helper. Only one of
				// the three checks can match any given result.
				if (result.equals("error")) {
					Toast.makeText(getActivity(), "网络断开连接！", Toast.LENGTH_SHORT).show();
				}
				if (result.equals("")) {
					Toast.makeText(getActivity(), "服务器异常！", Toast.LENGTH_SHORT).show();
				}
				if (!result.equals("") && !result.equals("error")) {
					try {
						JSONObject object = new JSONObject(result);
						// When "Result" is false, the server's "Message" is shown and the labels
						// keep their last text.
						if (object.getBoolean("Result")) {
							MyNongyi nongyi = MyNongyiJsonUtil.getNongyi(result);
							text_phone.setText("手机号：" + nongyi.getMobile());
							text_yue.setText("余额：" + ddf1.format(nongyi.getMoney()) + "元");
							// The counts replace the label text, for example "待支付（2）". The click
							// listeners bound earlier keep working, because they do not depend on
							// this text.
							text_zhifu.setText("待支付（" + nongyi.getToPayTotal() + "）");
							text_shouhuo.setText("待确认收货（" + nongyi.getToConfirmTotal() + "）");
						} else {
							Toast.makeText(getActivity(), object.getString("Message"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, 0, url, new HashMap<String, String>());
	}

	// 打开某状态的订单
	private void dingdan(TextView view, final String title, final int state) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyDingDanActivity.class);
				intent.putExtra("title", title);
				intent.putExtra("state", state);
				startActivity(intent);
			}
		});
	}
}
