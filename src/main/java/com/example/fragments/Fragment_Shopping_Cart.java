/*
 * Shows the shopping cart and keeps its totals up to date. Cart entries are read from the ACache
 * key "testJsonArray" and posted as "CartItem" to the cart endpoint. Each response is parsed into
 * ProductCart rows, and every row's count is written back through TianjiaCart.addCart2. The rows
 * are then all checked and priced by zhongjia(). Discount rules fetched by init() are held in
 * freePriceJsons, keyed by product id, and are used by both zhongjia() and each row's subtotal.
 * The selected positions (index), the total (zhongjia) and the saving (freeprice) are the state
 * the checkout button hands to DingdanActivity.
 */
package com.example.fragments;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.classes.FreePriceJson;
import com.example.classes.FreePriceUtil;
import com.example.classes.ProductCart;
import com.example.classes.ProductCartJsonUtil;
import com.example.nyapp.DingdanActivity;
import com.example.nyapp.LoginActivity;
import com.example.nyapp.Product_detaileActivity;
import com.example.nyapp.R;
import com.example.util.HttpconnectionUtil;
import com.example.util.MyProgressDialog;
import com.example.util.TianjiaCart;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Shopping_Cart extends Fragment {
	/**
	 * Rebuilt together with items after every cart response, so adapter.items and items are the
	 * same list.
	 */
	MyListAdapter adapter;
	private int id;
	/**
	 * Rows from the latest cart response; null until the first response arrives.
	 */
	private List<ProductCart> items;
	/**
	 * Rebuilt by zhongjia() with the checked rows in list order whenever at least one is checked.
	 * It is static, so it outlives this fragment.
	 */
	public static List<ProductCart> items2;
	private String count;
	private CheckBox checkBox1;
	Context mContext;
	Button select;
	private Button btn_jiesuan;
	Button deselect;
	Button show;
	private LinearLayout jiesuan;
	ListView lv;
	private JSONArray jsonArray;
	private ACache mCache;
	private LinearLayout layout_back;
	private String loginString;
	/**
	 * Discount rules keyed by String.valueOf(product id); null until init() succeeds, and then
	 * every row is priced at full price.
	 */
	private Map<String, FreePriceJson> freePriceJsons;
	/**
	 * Total of the checked rows after discounts, as last computed by zhongjia().
	 */
	private double zhongjia;
	/**
	 * Full price minus discounted price of the checked rows, e.g. 50 - 45 = 5.
	 */
	private double freeprice = 0;
	private TextView textzongjia, textFreePrice; // 总价，优惠
	private DisplayImageOptions options = null;
	private ImageLoader imageLoader = null;
	/**
	 * Positions of checked rows. zhongjia() only appends to it, so every caller clears it first;
	 * without that, positions would be counted twice.
	 */
	List<Integer> selected = new ArrayList<Integer>();
	String stringUrl = "http://shop.example/api/order/GetOffsetRule";
	/**
	 * Two fixed decimals, e.g. 45 formats as "45.00".
	 */
	DecimalFormat ddf1 = new DecimalFormat("0.00");

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 10 comes from a row's checkbox or delete button, so the total is recomputed
			// after that click has updated items.
			if (msg.what == 10) { // 重新计算总价
				selected.clear();
				zhongjia();
			}
		}
	};

// 总价
		public void zhongjia() {
			// Collects the checked positions into selected, then sums three buckets. a holds rows
			// without a rule, b holds rows whose count meets their rule's count (priced at
			// count*(1-DiscountRange)*price), and c holds rows that have a rule but are below its
			// count. sum1 is the full price of the checked rows. Example: price 10, count 5, rule
			// count 3, DiscountRange 0.1 gives b = 5*0.9*10 = 45, sum1 = 50, freeprice = 5.
			int k = items.size();
			for (int i = 0; i < k; i++) {
				if (items.get(i).checked == true) {
					selected.add(i);
				}
			}
			int k2 = selected.size();
			if (k2 != 0) {
				items2 = new ArrayList<ProductCart>();
				StringBuilder sb = new StringBuilder();
				double a = 0, b = 0, c = 0, sum = 0, sum1 = 0;
				int n;
				for (int j = 0; j < k2; j++) {
					n = selected.get(j);
					// 用于计算优惠价
					sum1 += adapter.items.get(n).getCount() * adapter.items.get(n).getPrice();

					String productId = String.valueOf(adapter.items.get(n).getPro_Id());

					if (freePriceJsons == null
							|| !freePriceJsons.containsKey(productId)) // 优惠为空
					{
						a += adapter.items.get(n).getCount() * adapter.items.get(n).getPrice();
					} else {
						FreePriceJson freePriceJson = freePriceJsons
								.get(productId);
						if (adapter.items.get(n).getCount() >= freePriceJson
								.getCount()) {
							b += adapter.items.get(n).getCount() * (1.0 - freePriceJson.getDiscountRange()) * adapter.items.get(n).getPrice();
						} else {
							c += adapter.items.get(n).getCount() * adapter.items.get(n).getPrice();
						}
					}
					sum = a + b + c;
					freeprice = sum1 - sum;
					items2.add(adapter.items.get(n));
					sb.append(n);
					sb.append(",");
					// The labels are rewritten on each pass, so after the loop they show the
					// totals over all checked rows.
					textzongjia.setText("总共花费" + ddf1.format(sum) + "元");
					if (sum1 - sum == 0) {
						textFreePrice.setText(null);
					} else {
						textFreePrice.setText("共优惠" + ddf1.format(freeprice) + "元");
					}
				}

				// Drops the trailing comma, e.g. positions 0 and 2 give "0,2". This is safe
				// because this branch has at least one position.
				sb.deleteCharAt(sb.length() - 1);
				zhongjia = sum;
				textzongjia.setText("总共花费" + ddf1.format(zhongjia) + "元");
				index = sb.toString();

			} else {
				// With nothing checked, the checkout index is emptied so the checkout button does
				// nothing.
				textzongjia.setText("总共花费0元");
				textFreePrice.setText(null);
				index = "";
				// Unchecking the master box runs its listener, which unchecks every row and calls
				// zhongjia() again. That call lands here again, where setChecked(false) no longer
				// changes anything.
				checkBox1.setChecked(false);
			}
		}

	// 重新加载购物车
	private void loadShoppingCarts() {
		// Called from init() after the rules arrive, so rows and totals are rebuilt with
		// discounts. It must not call init() itself, because init() calls it and the two requests
		// would then repeat endlessly.
		MyProgressDialog.show(getActivity(), true, true);
		jsonArray = mCache.getAsJSONArray("testJsonArray");
		Map<String, String> params = new HashMap<String, String>();
		// No cached cart means nothing to fetch, so the checkout bar is hidden and the empty view
		// is shown.
		if (jsonArray == null) {
			jiesuan.setVisibility(View.GONE);
			lv.setEmptyView(getView().findViewById(R.id.empty));
		} else {
			params.put("CartItem", jsonArray.toString());

			HttpconnectionUtil.uploadFile(getActivity(),
					new HttpconnectionUtil.ReturnResult2() {
						@Override
						public void getResult(String result) {
							MyProgressDialog.cancel();
							// The callback reports a network failure as "error" and a server
							// failure as "".
							if (result.equals("error")) {
								Toast.makeText(getActivity(), "网络断开连接！",
										Toast.LENGTH_SHORT).show();
							}
							if (result.equals("")) {
								Toast.makeText(getActivity(), "服务器异常！",
										Toast.LENGTH_SHORT).show();
							}
							if (!result.equals("") && !result.equals("error")) {
								JSONObject jObject = null;
								try {
									jObject = new JSONObject(result);
									// "Result" false means the server rejected the cart, and its
									// "Message" text is shown.
									if (jObject.getBoolean("Result")) {
										items = ProductCartJsonUtil
												.getProductJsons(result);
										for (int i = 0; i < items.size(); i++) {

											// Stores the server's count for each product back into
											// the local cart cache.
											TianjiaCart
													.addCart2(
															items.get(i)
																	.getPro_Id(),
															String.valueOf(items.get(i).getCount()),
															getActivity());
										}

										adapter = new MyListAdapter(items);
										lv.setAdapter(adapter);

										// 设置如果列表为空时的视图
										lv.setEmptyView(getView().findViewById(
												R.id.empty));

										// 如果有1个或多个商品，则默认全选
										if (items.size() > 0) {
											// Every row starts checked so the total covers the
											// whole cart.
											int k = items.size();
											for (int i = 0; i < k; i++) {
												items.get(i).checked = true;

											}
											adapter.notifyDataSetChanged();
											// Cleared before zhongjia() because it appends to
											// selected.
											selected.clear();

											zhongjia();
											jiesuan.setVisibility(View.VISIBLE);

										} else {
											jiesuan.setVisibility(View.GONE);

										}

									} else {
										Toast.makeText(
												getActivity(),
												jObject.getString("Message"),
												Toast.LENGTH_SHORT).show();

									}
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(getActivity(), "服务器异常！",
											Toast.LENGTH_SHORT).show();
								}
							}

						}
					}, 1, "http://shop.example/api/Order/Cart", params);
		}
	}

	public void init() {

		// Requests the discount rules with no parameters. On success it stores them and reloads
		// the cart so subtotals and totals apply them. A JSON failure is only printed and leaves
		// freePriceJsons unchanged.
		Map<String, String> params = new HashMap<String, String>();

		HttpconnectionUtil.uploadFile(getActivity(),
				new HttpconnectionUtil.ReturnResult2() {
					@Override
					public void getResult(String result) {
						if (result.equals("error")) {
							Toast.makeText(getActivity(), "网络断开连接！",
									Toast.LENGTH_SHORT).show();
						}
						if (result.equals("")) {
							Toast.makeText(getActivity(), "服务器异常！",
									Toast.LENGTH_SHORT).show();
						}
						if (!result.equals("") && !result.equals("error")) {
							JSONObject jObject;
							try {
								jObject = new JSONObject(result);
								if (jObject.getBoolean("Result")) {
									freePriceJsons = FreePriceUtil
											.getFreePriceJsons(result);
									loadShoppingCarts();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					}
				}, 0, stringUrl, params);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		return inflater.inflate(R.layout.main, container, false);
	}

	@Override
	@SuppressLint("NewApi")
	public void onActivityCreated(Bundle savedInstanceState)

	{
		// Views are looked up here rather than in onCreateView because getView() returns the
		// inflated layout only after onCreateView has returned.
		super.onActivityCreated(savedInstanceState);
		mContext = this.getActivity();

		imageLoader = ImageLoader.getInstance();

		layout_back = (LinearLayout) this.getView().findViewById(
				R.id.layout_back);
		layout_back.setVisibility(View.GONE);
		// Images are cached in memory and on disk. RGB_565 uses two bytes per pixel, and
		// IN_SAMPLE_INT scales large images down by an integer factor while decoding.
		this.options = new DisplayImageOptions.Builder()
				.displayer(new SimpleBitmapDisplayer()).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		checkBox1 = (CheckBox) getView().findViewById(R.id.checkBox1);
		// This listener also fires on programmatic setChecked calls, such as the one in zhongjia()
		// and the one after a cart load.
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// items is null until the first cart response, so toggling the master box earlier
				// does nothing.
				if (items != null) {
					// First Step:
					// Go through the list and select or unselect all items:
					if (isChecked) {
						// Select all:
						int k = items.size();
						for (int i = 0; i < k; i++) {
							items.get(i).checked = true;
						}
						adapter.notifyDataSetChanged();
						selected.clear();
						zhongjia();
					} else {
						// Unselect all:
						int k = items.size();
						for (int i = 0; i < k; i++) {
							items.get(i).checked = false;
						}
						adapter.notifyDataSetChanged();
						selected.clear();
						zhongjia();
						textzongjia.setText("总共花费0元");
					}

				}

			}
		});

		jiesuan = (LinearLayout) getView().findViewById(R.id.jiesuan);
		select = (Button) getView().findViewById(R.id.select);
		btn_jiesuan = (Button) getView().findViewById(R.id.btn_jiesuan);
		deselect = (Button) getView().findViewById(R.id.deselect);
		show = (Button) getView().findViewById(R.id.show);
		lv = (ListView) getView().findViewById(R.id.lv);
		textzongjia = (TextView) getView().findViewById(R.id.textzongjia);
		textFreePrice = (TextView) getView().findViewById(R.id.textFreePrice);

		mCache = ACache.get(getActivity());
		jsonArray = mCache.getAsJSONArray("testJsonArray");
		// This is the same load as loadShoppingCarts(), but it also checks the master box and then
		// fetches the discount rules.
		if (jsonArray == null) {
			jiesuan.setVisibility(View.GONE);
			lv.setEmptyView(getView().findViewById(R.id.empty));
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("CartItem", jsonArray.toString());
			MyProgressDialog.show(getActivity(), true, true);
			HttpconnectionUtil.uploadFile(getActivity(),
					new HttpconnectionUtil.ReturnResult2() {
						@Override
						public void getResult(String result) {
							MyProgressDialog.cancel();
							if (result.equals("error")) {
								Toast.makeText(getActivity(), "网络断开连接！",
										Toast.LENGTH_SHORT).show();
							}
							if (result.equals("")) {
								Toast.makeText(getActivity(), "服务器异常！",
										Toast.LENGTH_SHORT).show();
							}
							if (!result.equals("") && !result.equals("error")) {
								JSONObject jObject = null;
								try {
									jObject = new JSONObject(result);
									if (jObject.getBoolean("Result")) {
										items = ProductCartJsonUtil
												.getProductJsons(result);
										for (int i = 0; i < items.size(); i++) {

											TianjiaCart
													.addCart2(
															items.get(i)
																	.getPro_Id(),
															String.valueOf(items.get(i).getCount()),
															getActivity());
										}

										adapter = new MyListAdapter(items);
										lv.setAdapter(adapter);

										// 设置如果列表为空时的视图
										lv.setEmptyView(getView().findViewById(
												R.id.empty));

										// 如果有1个或多个商品，则默认全选
										if (items.size() > 0) {
											int k = items.size();
											for (int i = 0; i < k; i++) {
												items.get(i).checked = true;

											}
											adapter.notifyDataSetChanged();
											selected.clear();

											zhongjia();
											// Checking the master box runs its listener, which
											// checks all rows again and recomputes the total.
											checkBox1.setChecked(true);
											jiesuan.setVisibility(View.VISIBLE);

										} else {
											jiesuan.setVisibility(View.GONE);

										}

										// 加载优惠规则
										init();
									} else {
										Toast.makeText(
												getActivity(),
												jObject.getString("Message"),
												Toast.LENGTH_SHORT).show();

									}
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(getActivity(), "服务器异常！",
											Toast.LENGTH_SHORT).show();
								}
							}

						}
					}, 1, "http://shop.example/api/Order/Cart", params);
		}
		// 全选按钮
		select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Checks every row in the model and redraws. selected is cleared because
				// zhongjia() appends to it.
				int k = items.size();
				for (int i = 0; i < k; i++) {
					items.get(i).checked = true;

				}
				adapter.notifyDataSetChanged();
				selected.clear();

				zhongjia();
			}
		});
		// 取消全选按钮
		deselect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label is reset directly, and zhongjia() then takes its empty branch, which
				// also clears the saving and index.
				int k = items.size();
				for (int i = 0; i < k; i++) {
					items.get(i).checked = false;

				}
				adapter.notifyDataSetChanged();
				textzongjia.setText("总共花费0元");
				selected.clear();
				zhongjia();

			}
		});
		show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Recomputes the totals from the rows' current checked flags.
				selected.clear();
				zhongjia();
			}
		});
		
		btn_jiesuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty index means no row is checked, so the click is ignored.
				if (!index.equals("")) {
					loginString = mCache.getAsString("loginString");
					// When no login flag is cached, "false" is stored and the login screen opens.
					if (loginString == null) {
						loginString = "false";
						mCache.put("loginString", loginString);
						if (loginString.equals("true")) {

						} else {
							Intent i = new Intent(getActivity(),
									LoginActivity.class);
							startActivity(i);
						}
					} else if (loginString.equals("true")) {
						// A logged-in user goes to the order screen with the selected positions,
						// the total, the rules and the formatted saving. The Serializable cast
						// picks the putExtra overload that accepts a Map.
						Intent i = new Intent(getActivity(),
								DingdanActivity.class);
						i.putExtra("index", index);
						i.putExtra("from", "first");
						i.putExtra("zongjia", zhongjia);
						i.putExtra("freePriceJsons",
								(Serializable) freePriceJsons);
						i.putExtra("_freePrice", ddf1.format(freeprice));
						startActivity(i);
					} else {

						Intent i = new Intent(getActivity(),
								LoginActivity.class);
						startActivity(i);
					}
				}

			}
		});

	}

	/**
	 * Comma-separated positions of the checked rows, built by zhongjia(); "" when none are
	 * checked.
	 */
	private String index = "";

	@Override
	public void onResume() {
		// Runs on every return to this fragment, including right after onActivityCreated on first
		// display, so cart changes made on other screens appear here. It does not refetch the
		// rules; it uses whatever freePriceJsons already holds.
		super.onResume();
		jsonArray = mCache.getAsJSONArray("testJsonArray");
		if (jsonArray == null) {
			jiesuan.setVisibility(View.GONE);
			lv.setEmptyView(getView().findViewById(R.id.empty));
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("CartItem", jsonArray.toString());
			HttpconnectionUtil.uploadFile(getActivity(),
					new HttpconnectionUtil.ReturnResult2() {
						@Override
						public void getResult(String result) {
							if (result.equals("error")) {
								Toast.makeText(getActivity(), "网络断开连接！",
										Toast.LENGTH_SHORT).show();
							}
							if (result.equals("")) {
								Toast.makeText(getActivity(), "服务器异常！",
										Toast.LENGTH_SHORT).show();
							}
							if (!result.equals("") && !result.equals("error")) {
								JSONObject jObject = null;
								try {
									jObject = new JSONObject(result);
									if (jObject.getBoolean("Result")) {
										items = ProductCartJsonUtil
												.getProductJsons(result);
										for (int i = 0; i < items.size(); i++) {

											TianjiaCart
													.addCart2(
															items.get(i)
																	.getPro_Id(),
															String.valueOf(items.get(i).getCount()),
															getActivity());
										}

										adapter = new MyListAdapter(items);
										lv.setAdapter(adapter);

										// 设置如果列表为空时的视图
										lv.setEmptyView(getView().findViewById(
												R.id.empty));

										// 如果有1个或多个商品，则默认全选
										if (items.size() > 0) {
											int k = items.size();
											for (int i = 0; i < k; i++) {
												items.get(i).checked = true;

											}
											adapter.notifyDataSetChanged();
											selected.clear();

											zhongjia();
											// Checking the master box reruns select-all through
											// its listener.
											checkBox1.setChecked(true);
											jiesuan.setVisibility(View.VISIBLE);

										} else {
											jiesuan.setVisibility(View.GONE);

										}
									} else {
										Toast.makeText(
												getActivity(),
												jObject.getString("Message"),
												Toast.LENGTH_SHORT).show();

									}
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(getActivity(), "服务器异常！",
											Toast.LENGTH_SHORT).show();
								}
							}

						}
					}, 1, "http://shop.example/api/Order/Cart", params);
		}
	}

	/**
	 * Binds the cart rows to list items and hosts the quantity dialog. Its edits change the shared
	 * items list and trigger recalculation through the fragment's handler.
	 */
	public class MyListAdapter extends BaseAdapter {

		public List<ProductCart> items;
		LayoutInflater inflater;

		public MyListAdapter(List<ProductCart> items) {
			this.items = items;
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// A null list shows as empty instead of throwing.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Views are reused through ViewHolder. Every field is reset below because a recycled
			// row still shows the previous row's data.
			final ProductCart item = items.get(position);

			ViewHolder holder;

			if (convertView == null) {
				Log.e("MainActivity", "position1 = " + position);
				convertView = inflater.inflate(R.layout.listviewitem, null);
				holder = new ViewHolder();
				holder.btnDel = (Button) convertView.findViewById(R.id.btnDel);
				holder.cbCheck = (CheckBox) convertView
						.findViewById(R.id.cbCheck);
				holder.tvName = (TextView) convertView.findViewById(R.id.tvName);// 产品名称
				holder.text_price = (TextView) convertView
						.findViewById(R.id.text_price);// 产品价格
				holder.btn_xuanze = (Button) convertView
						.findViewById(R.id.btn_xuanze);// 产品数量
				holder.text_count = (TextView) convertView
						.findViewById(R.id.text_count);// 产品数量
				holder.text_spec = (TextView) convertView
						.findViewById(R.id.text_spec);
				holder.text_zhongshu = (TextView) convertView
						.findViewById(R.id.text_zhongshu);
				holder.image_product = (ImageView) convertView
						.findViewById(R.id.image_product);
				convertView.setTag(holder);
			} else {
				Log.e("MainActivity", "position2 = " + position);
				holder = (ViewHolder) convertView.getTag();
			}
			// Set from the model; the checkbox reacts to clicks, not to check changes, so this
			// line does not fire it.
			holder.cbCheck.setChecked(item.checked);
			holder.tvName.setText("[" + item.getPro_Name() + "]"
					+ item.getTotal_Content() + item.getCommon_Name()
					+ item.getDosageform());

			// The row position is stored on the quantity button, so ShopNumberClickListener and
			// the dialog know which row to change.
			holder.btn_xuanze.setTag(position);
			holder.text_spec.setText(item.getSpec());
			holder.text_price.setText(item.getPrice() + "元");
			holder.text_count
					.setText(String.valueOf(item.getCount()));
			// The placeholder is set before the asynchronous load so a recycled row does not keep
			// the previous product's picture.
			holder.image_product.setImageResource(R.drawable.img_non_shop);// 加载图片
			imageLoader.displayImage(item.getPic_Url(),
					holder.image_product, options);

			holder.image_product.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getActivity(),
							Product_detaileActivity.class);
					intent.putExtra("id", items.get(position).getPro_Id());
					intent.putExtra("name", items.get(position).getPro_Name());
					intent.putExtra("type", items.get(position).getType());
					startActivity(intent);
				}
			});

			holder.btn_xuanze.setOnClickListener(new ShopNumberClickListener());

			String productId = String.valueOf(item.getPro_Id());

			// Subtotal uses the same rule as zhongjia(). Example: price 20, count 2, rule count 2,
			// DiscountRange 0.25 gives 20*2*0.75 = "30.00元".
			if (freePriceJsons == null || !freePriceJsons.containsKey(productId)) // 优惠为空
			{
				holder.text_zhongshu.setText(ddf1.format(item.getPrice() * item.getCount()) + "元");
			} else {
				FreePriceJson freePriceJson = freePriceJsons.get(productId);
				if (item.getCount() >= freePriceJson.getCount()) {
					holder.text_zhongshu
							.setText(ddf1.format(item.getPrice() * item.getCount()
									* (1.0 - freePriceJson.getDiscountRange())) + "元");
				} else {
					holder.text_zhongshu
							.setText(ddf1.format(item.getPrice() * item.getCount()) + "元");
				}
			}
			// Deletes the row's product from the cached cart by matching "Id" to the product id,
			// writes the array back, and removes the row. If the cart becomes empty, it hides
			// checkout and unchecks the master box. Message 10 then recomputes the totals.
			holder.btnDel.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {

					// 购物车删除商品时同步到ACache
					JSONArray jsonArray = mCache
							.getAsJSONArray("testJsonArray");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(i);
							if (items.get(position).getPro_Id() == jsonObject
									.getInt("Id")) {
								try {
									TianjiaCart.delete(i, jsonArray);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					mCache.put("testJsonArray", jsonArray);
					items.remove(position);
					if (items.size() <= 0) {
						selected.clear();
						jiesuan.setVisibility(View.GONE);
						checkBox1.setChecked(false);
					}
					adapter.notifyDataSetChanged();
					handler.sendMessage(handler.obtainMessage(10));

				}
			});
			// A click listener is used instead of a check-change listener, so binding in getView
			// does not count as a user change. The new state goes to the model before the
			// recalculation is posted.
			holder.cbCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View cb) {
					items.get(position).checked = ((CheckBox) cb).isChecked();
					handler.sendMessage(handler.obtainMessage(10));

				}
			});
			return convertView;
		}

		// 消息处理
		private Handler handler2 = new Handler() //
		{
			// Message 1 redraws the list after a quantity change and asks the fragment to
			// recompute totals. Message 2 copies number into the dialog's edit box after a plus or
			// minus press.
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) { // 刷新list
					adapter.notifyDataSetChanged();
					handler.sendMessage(handler.obtainMessage(10));
				} else if (msg.what == 2) {
					editText.setText(String.valueOf(number));
				}

			}
		};

		/**
		 * Quantity being edited, shared by the plus and minus buttons and the dialog's confirm
		 * button.
		 */
		private int number = 0;// 记录数量

		/**
		 * Opens the quantity dialog for the row tagged on text_num. Confirming stores the new
		 * count, picks the tier price, writes the count to the cart cache and redraws. An empty
		 * entry or "0" is stored as 1.
		 */
		private void showDialog(int shopNum, final Button text_num) {
			View view = inflater.inflate(R.layout.number_update, null);
			final Button btn_sub = (Button) view.findViewById(R.id.numSub);
			final Button btn_add = (Button) view.findViewById(R.id.numAdd);
			editText = (EditText) view.findViewById(R.id.edt);
			editText.setText(String.valueOf(shopNum));
			btn_sub.setOnClickListener(new ButtonClickListener());
			btn_add.setOnClickListener(new ButtonClickListener());
			number = shopNum;

			new AlertDialog.Builder(mContext)
					.setView(view)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							if (editText.getText().toString().equals("")
									|| editText.getText().toString().equals("0")) {
								number = 1;
							} else {
								number = Integer.valueOf(editText.getText()
										.toString());
							}
							// 获取当前点击的subcontent的position
							int position = (Integer) text_num.getTag();
							// 修改内容，修改的是指定位置的一条数据
							items.get(position).setCount(number);

							// Every tier whose minimum is at most number overwrites the price, so
							// the last qualifying tier in list order wins. Example: tiers (1, 10)
							// then (10, 9) with number 12 give price 9.
							for (int i = 0; i < items.get(position)
									.getPriceList().size(); i++) {
								if (items.get(position).getPriceList().get(i)
										.getMinimum() <= number) {
									items.get(position).setPrice(
											items.get(position).getPriceList()
													.get(i).getPrice());

								}
							}
							// 替换本地缓存数据。
							TianjiaCart.addCart2(items.get(position)
									.getPro_Id(), String.valueOf(items.get(position).getCount()), getActivity());

							// 通知UI修改
							handler2.sendMessage(handler2.obtainMessage(1,
									text_num));

						}
					}).setNegativeButton("取消", null).create().show();

		}

		/**
		 * Edit box of the most recently opened quantity dialog; the plus and minus buttons read
		 * and write it.
		 */
		private EditText editText;

		private final class ButtonClickListener implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				// Starts from the typed value, so plus and minus continue from manual edits. Minus
				// stops at 1, and plus has no upper limit; e.g. typed 4 then plus shows 5.
				if (!editText.getText().toString().equals("")) { // 从输入的数量加减
					number = Integer.valueOf(editText.getText().toString());
				}
				if (v.getId() == R.id.numSub) {
					if (number > 1) {
						number--;
						// 通知更该
						handler2.sendEmptyMessage(2);
					}
				} else if (v.getId() == R.id.numAdd) {
					number++;
					// 通知更该
					handler2.sendEmptyMessage(2);

				}
			}

		}

		private final class ShopNumberClickListener implements
				View.OnClickListener {

			@Override
			public void onClick(View v) {
				Button text_num = (Button) v;
				// 以下代码 获取当前点击特例对象
				int pos = (Integer) text_num.getTag();
				showDialog(items.get(pos).getCount(), text_num);

			}

		}

	}

	/**
	 * Holds each row's child views so reused rows skip repeated findViewById calls.
	 */
	static class ViewHolder {
		public Button btnDel;
		public CheckBox cbCheck;
		public TextView tvName;
		public TextView text_price; // 产品价格
		public TextView text_spec; // 产品规格
		public Button btn_xuanze; // 修改数量
		public TextView text_count; // 产品数量
		public TextView text_zhongshu;// 小计
		public ImageView image_product; // 产品图片
	}

}
