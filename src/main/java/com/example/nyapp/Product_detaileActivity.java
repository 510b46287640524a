/*
 * Product detail screen: it reads the product id from the launching intent, fetches
 * /api/Product/ProductDetail for it behind a progress dialog, and on success showProduct fills the
 * info lines and builds one radio button per spec. Each radio button's view id is the spec's
 * product id, so the checked id is the product added to the cart. The add-to-cart handler looks
 * that id up in the cached testJsonArray to pick the next count before calling
 * TianjiaCart.addCart2.
 */
package com.example.nyapp;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.classes.ProductDetialJsonUtil;
import com.example.classes.ProductDetialjson;
import com.example.classes.ProductJson;
import com.example.classes.ProductSpec;
import com.example.classes.Rulejson;
import com.example.util.HttpconnectionUtil;
import com.example.util.HttpconnectionUtil.ReturnResult2;
import com.example.util.MyProgressDialog;
import com.example.util.TianjiaCart;
import com.example.util.UrlConcact;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class Product_detaileActivity extends BaseActivity {
	private LinearLayout layout_back;
	private TextView text_prodctname, text_manfName, text_product_type, text_pizhun, text_dengji, text_biaozhun,
			text_duxing, text_tianjiagouwuche;
	private RadioGroup radioGroup;
	private ACache mCache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_detial);
		mCache = ACache.get(this);
		// Falls back to 0 when the intent carries no int id, and that 0 is still put into the
		// request URL.
		int id = getIntent().getIntExtra("id", 0);
		// initView runs before the request so the callback has its TextViews and RadioGroup ready
		// to fill.
		initView();
		MyProgressDialog.show(this, true, true);
		// Left empty because the id travels in the query string.
		Map<String, String> params = new HashMap<String, String>();
		HttpconnectionUtil.uploadFile(this, new ReturnResult2() {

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
							showProduct(ProductDetialJsonUtil.getProductJsons(result));
						} else {
							Toast.makeText(getApplicationContext(), object.getString("Message"), Toast.LENGTH_SHORT)
									.show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}, 0, UrlConcact.URL_STRING + "/api/Product/ProductDetail?id=" + id, params);
	}

	@Override
	public void initView() {
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		text_prodctname = (TextView) findViewById(R.id.text_prodctname);
		text_manfName = (TextView) findViewById(R.id.text_manfName);
		text_product_type = (TextView) findViewById(R.id.text_product_type);
		text_pizhun = (TextView) findViewById(R.id.text_pizhun);
		text_dengji = (TextView) findViewById(R.id.text_dengji);
		text_biaozhun = (TextView) findViewById(R.id.text_biaozhun);
		text_duxing = (TextView) findViewById(R.id.text_duxing);
		text_tianjiagouwuche = (TextView) findViewById(R.id.text_tianjiagouwuche);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		layout_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void showProduct(ProductDetialjson detial) {
		ProductJson product = detial.getProductJson();
		// Joined with no spaces apart from the brackets, so name A, content 40%, common name B and
		// form EC give [A]40%BEC.
		text_prodctname.setText("[" + product.getPro_Name() + "]" + product.getTotal_Content()
				+ product.getCommon_Name() + product.getDosageform());
		text_manfName.setText("生产企业：" + product.getManuf_Name());
		text_product_type.setText("类别：" + product.getType());
		text_pizhun.setText("批准证号：" + detial.getApprovalNumber());
		text_dengji.setText("登记证号：" + detial.getRegistrationNumber());
		text_biaozhun.setText("标准证号：" + detial.getStandardNumber());
		text_duxing.setText("毒性：" + detial.getToxicityInstruction());
		for (ProductSpec spec : detial.getProductSpecList()) {
			// Each option shows spec and box price range on its first line, then one line per
			// price rule, so two rules make a three-line label.
			StringBuilder sb = new StringBuilder(spec.getProSpec()).append("  ").append(spec.getBoxPriceRange());
			for (Rulejson rule : spec.getPriceRuleList()) {
				sb.append("\n").append(rule.getRulePriceInfo());
			}
			RadioButton radioButton = new RadioButton(this);
			// Using the product id as the view id lets getCheckedRadioButtonId return it directly.
			radioButton.setId(spec.getProductId());
			radioButton.setText(sb.toString());
			radioGroup.addView(radioButton);
		}
		// The first spec is preselected, so the add button has a checked id to send.
		radioGroup.check(detial.getProductSpecList().get(0).getProductId());
		// 加入购物车: 已在购物车中则数量加一
		text_tianjiagouwuche.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int productId = radioGroup.getCheckedRadioButtonId();
				// Starts at 1 for a product not yet in the cache; a match sets it to the cached
				// Count plus one, so cached 3 gives 4.
				int count = 1;
				JSONArray jsonArray = mCache.getAsJSONArray("testJsonArray");
				try {
					// The null check covers a missing cache entry; the loop does not stop at a
					// match, so if the id appears more than once the last entry's count wins.
					for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
						if (jsonArray.getJSONObject(i).getInt("Id") == productId) {
							count = jsonArray.getJSONObject(i).getInt("Count") + 1;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The computed total is sent as text.
				TianjiaCart.addCart2(productId, String.valueOf(count), Product_detaileActivity.this);
				Toast.makeText(getApplicationContext(), "已加入购物车", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
