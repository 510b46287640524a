/*
 * Order detail screen. It requests one order by the "id" extra with a GET, fills the header
 * fields, and inflates one dingdan_item2 row per sub-order into product_layout. The progress
 * dialog brackets the request and is closed first in the callback, whatever the outcome.
 */
package com.example.nyapp;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.classes.Orders;
import com.example.classes.OrdersJsonUtil;
import com.example.classes.SubOrders;
import com.example.classes.User;
import com.example.util.HttpconnectionUtil;
import com.example.util.MyProgressDialog;
import com.example.util.UrlConcact;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class DingDanDetialActivity extends BaseActivity {
	private TextView text_dingdanhao, text_zhuangtai, text_kefuphone, text_money;
	private LinearLayout product_layout, layout_back;
	DecimalFormat ddf1 = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dingdan_detial);
		initView();
		User user = (User) ACache.get(this).getAsObject("user");
		// If the "id" extra is missing, the order id sent is 0.
		String url = UrlConcact.URL_STRING + "/api/UserCenter/OrderDetail?loginKey=" + user.getUser_Name() + "&deviceId="
				+ MyApplication.sUdid + "&orderId=" + getIntent().getIntExtra("id", 0);
		// The dialog is shown before the request starts, and every callback path begins by
		// cancelling it.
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
							// A true "Result" is taken to mean "Data" holds at least one order,
							// and only the first order is used.
							Orders orders = OrdersJsonUtil.getOrders(result).get(0);
							text_dingdanhao.setText(orders.getOrder_No());
							text_zhuangtai.setText(orders.getState());
							text_kefuphone.setText(orders.getService_Phone());
							// The total uses two decimals, but each line price below is plain
							// double text, so 12.5 shows as "12.5元" and not "12.50元".
							text_money.setText(ddf1.format(orders.getPrice()) + "元");
							for (SubOrders subOrder : orders.getSubOrders()) {
								// Each row is inflated without a parent and only then added to the
								// layout.
								View view = LayoutInflater.from(DingDanDetialActivity.this).inflate(R.layout.dingdan_item2, null);
								((TextView) view.findViewById(R.id.tvName)).setText(subOrder.getName());
								((TextView) view.findViewById(R.id.text_spec)).setText(subOrder.getSpec());
								((TextView) view.findViewById(R.id.text_count)).setText(subOrder.getCount() + "箱");
								((TextView) view.findViewById(R.id.text_price)).setText(subOrder.getPrice() + "元");
								// Rows are appended in the order the server lists the sub-orders.
								product_layout.addView(view);
							}
						} else {
							Toast.makeText(getApplicationContext(), object.getString("Message"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, 0, url, new HashMap<String, String>());
	}

	@Override
	public void initView() {
		text_dingdanhao = (TextView) findViewById(R.id.text_dingdanhao);
		text_zhuangtai = (TextView) findViewById(R.id.text_zhuangtai);
		text_kefuphone = (TextView) findViewById(R.id.text_kefuphone);
		text_money = (TextView) findViewById(R.id.text_money);
		product_layout = (LinearLayout) findViewById(R.id.product_layout);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
