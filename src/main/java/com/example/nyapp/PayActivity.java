/*
 * Payment screen for the order whose id arrives in the "dingdan" extra. onCreate builds one query
 * string, canshu, that both requests share. It then GETs the order detail to show the number and
 * amount. The pay button GETs the pay endpoint and shows the server's "Message" on screen and in a
 * toast.
 */
package com.example.nyapp;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.classes.Orders;
import com.example.classes.OrdersJsonUtil;
import com.example.classes.User;
import com.example.util.HttpconnectionUtil;
import com.example.util.MyProgressDialog;
import com.example.util.UrlConcact;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单
 */
public class PayActivity extends BaseActivity {
	private TextView text_dingdanhao, text_money, text_tishi;
	private Button btn_zhifu;
	private String dingdan;
	/**
	 * canshu is set in onCreate before initView runs, so the pay listener always finds it built.
	 */
	private String canshu;
	DecimalFormat ddf1 = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay2);
		dingdan = getIntent().getStringExtra("dingdan");
		User user = (User) ACache.get(this).getAsObject("user");
		// The order id is appended as the raw extra text.
		canshu = "?loginKey=" + user.getUser_Name() + "&deviceId=" + MyApplication.sUdid + "&orderId=" + dingdan;
		// The views are bound before the request, so the callback can fill them.
		initView();
		MyProgressDialog.show(this, true, true);
		HttpconnectionUtil.uploadFile(this, new HttpconnectionUtil.ReturnResult2() {

			@Override
			public void getResult(String result) {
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
							// Only the first parsed order is used, and it is expected to exist
							// when "Result" is true.
							Orders orders = OrdersJsonUtil.getOrders(result).get(0);
							text_dingdanhao.setText(orders.getOrder_No());
							text_money.setText(ddf1.format(orders.getPrice()) + "元");
						} else {
							Toast.makeText(getApplicationContext(), object.getString("Message"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, 0, UrlConcact.URL_STRING + "/api/UserCenter/OrderDetail" + canshu, new HashMap<String, String>());
	}

	@Override
	public void initView() {
		text_dingdanhao = (TextView) findViewById(R.id.text_dingdanhao);
		text_money = (TextView) findViewById(R.id.text_money);
		text_tishi = (TextView) findViewById(R.id.text_tishi);
		btn_zhifu = (Button) findViewById(R.id.btn_zhifu);
		// Each tap sends a new pay request.
		btn_zhifu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyProgressDialog.show(PayActivity.this, true, true);
				HttpconnectionUtil.uploadFile(PayActivity.this, new HttpconnectionUtil.ReturnResult2() {

					@Override
					public void getResult(String result) {
						MyProgressDialog.cancel();
						if (result.equals("error")) {
							Toast.makeText(getApplicationContext(), "网络断开连接！", Toast.LENGTH_SHORT).show();
						}
						if (result.equals("")) {
							Toast.makeText(getApplicationContext(), "服务器异常！", Toast.LENGTH_SHORT).show();
						}
						if (!result.equals("") && !result.equals("error")) {
							try {
								// The message is shown whatever "Result" says, so success and
								// refusal both show up only as server text.
								String message = new JSONObject(result).getString("Message");
								text_tishi.setText(message);
								Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}, 0, UrlConcact.URL_STRING + "/api/Order/Pay" + canshu, new HashMap<String, String>());
			}
		});
	}
}
