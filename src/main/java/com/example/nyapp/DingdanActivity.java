/*
 * Order confirmation screen. It lists the cart items in Fragment_Shopping_Cart.items2 and shows
 * the total and discount passed in as extras. Submitting POSTs the items as a JSON array. On
 * success it removes the ordered entries from the cached cart, opens PayActivity with the new
 * order id, and closes itself. items2 is static and must be filled before this screen starts.
 */
package com.example.nyapp;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.classes.ProductCart;
import com.example.classes.User;
import com.example.fragments.Fragment_Shopping_Cart;
import com.example.util.HttpconnectionUtil;
import com.example.util.MyProgressDialog;
import com.example.util.TianjiaCart;
import com.example.util.UrlConcact;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单: the items chosen in the cart (Fragment_Shopping_Cart.items2)
 */
public class DingdanActivity extends BaseActivity {
	private LinearLayout layout_back, product_layout;
	private TextView text_zongjia, text_freePrice;
	private Button btn_tijiao;
	DecimalFormat ddf1 = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dingdan);
		initView();
	}

	@Override
	public void initView() {
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		product_layout = (LinearLayout) findViewById(R.id.product_layout);
		text_zongjia = (TextView) findViewById(R.id.text_zongjia);
		text_freePrice = (TextView) findViewById(R.id.text_freePrice);
		btn_tijiao = (Button) findViewById(R.id.btn_tijiao);
		// Each cart item becomes one row, with the name built as "[Pro_Name]" followed by content,
		// common name and dosage form.
		for (ProductCart item : Fragment_Shopping_Cart.items2) {
			View view = LayoutInflater.from(this).inflate(R.layout.dingdan_item2, null);
			((TextView) view.findViewById(R.id.tvName)).setText("[" + item.getPro_Name() + "]" + item.getTotal_Content()
					+ item.getCommon_Name() + item.getDosageform());
			((TextView) view.findViewById(R.id.text_spec)).setText(item.getSpec());
			((TextView) view.findViewById(R.id.text_count)).setText(item.getCount() + "箱");
			((TextView) view.findViewById(R.id.text_price)).setText(item.getPrice() + "元");
			product_layout.addView(view);
		}
		// The "zongjia" extra is a double, and it reads as 0 if missing.
		text_zongjia.setText("总共花费" + ddf1.format(getIntent().getDoubleExtra("zongjia", 0)) + "元");
		// "_freePrice" arrives as already formatted text and must be present, since equals is
		// called on it.
		String freePrice = getIntent().getStringExtra("_freePrice");
		// ddf1.format(0) is "0.00", so the discount line is shown only when the passed text
		// differs from exactly that string.
		if (!freePrice.equals(ddf1.format(0))) {
			text_freePrice.setText("共优惠" + freePrice + "元");
		}
		layout_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_tijiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The body holds one {"Id", "Count"} object per item, for example
				// [{"Id":3,"Count":2}].
				JSONArray cartItem = new JSONArray();
				try {
					for (ProductCart item : Fragment_Shopping_Cart.items2) {
						cartItem.put(new JSONObject().put("Id", item.getPro_Id()).put("Count", item.getCount()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Map<String, String> params = new HashMap<String, String>();
				// The login key comes from the cached User, which must be present to submit.
				params.put("loginKey", ((User) ACache.get(DingdanActivity.this).getAsObject("user")).getUser_Name());
				params.put("deviceId", MyApplication.sUdid);
				params.put("CartItem", cartItem.toString());
				MyProgressDialog.show(DingdanActivity.this, true, true);
				// Flag 1 makes this a POST, with params sent as form pairs.
				HttpconnectionUtil.uploadFile(DingdanActivity.this, new HttpconnectionUtil.ReturnResult2() {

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
									// 已下单的商品移出购物车, 从最后的位置删起
									ACache mCache = ACache.get(DingdanActivity.this);
									// This is the cart array that TianjiaCart keeps under the same
									// cache key.
									JSONArray jsonArray = mCache.getAsJSONArray("testJsonArray");
									// "index" is a comma-separated list of cart positions, for
									// example "0,2".
									String[] index = getIntent().getStringExtra("index").split(",");
									// Deleting from the last position keeps earlier positions
									// valid. With "0,2", removing 2 and then 0 drops both intended
									// entries. Going forward instead, removing 0 first would shift
									// the old entry 2 down to position 1, and the second delete
									// would remove the wrong entry.
									for (int i = index.length - 1; i >= 0; i--) {
										TianjiaCart.delete(Integer.parseInt(index[i]), jsonArray);
									}
									// The edited array is written back, so the cart screen sees
									// the remaining items.
									mCache.put("testJsonArray", jsonArray);
									Intent intent = new Intent(DingdanActivity.this, PayActivity.class);
									// The order id is sent as a string, because PayActivity reads
									// it with getStringExtra.
									intent.putExtra("dingdan", object.getJSONObject("Data").getInt("OrderId") + "");
									startActivity(intent);
									// Finishing means Back from the payment screen does not come
									// back here to submit again.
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
				}, 1, UrlConcact.URL_STRING + "/api/Order/CreateOrder", params);
			}
		});
	}
}
