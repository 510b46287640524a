/*
 * Shows a paged product list fetched from the shop API, with a filter panel, keyword search and
 * local sorting. onCreate builds the first request URL from the "from" and "type" extras, wires
 * the panels and buttons, then issues the first load. The search button and the filter confirm
 * button rebuild httpurlString with the page reset to 1, reload, and replace the list adapter.
 * Each successful response also replaces the enterprise, dosage-form and type option lists that
 * the filter panel offers. Pulling up on the list runs GetNewsTask, which moves to the next page
 * by rewriting the page number at the end of httpurlString and appends the results to the same
 * adapter.
 */
package com.example.nyapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.NewListAdapter;
import com.example.classes.ProductJson;
import com.example.classes.ProductJsonUtil;
import com.example.classes.Productshaixuan;
import com.example.util.ConnectionWork;
import com.example.util.HttpconnectionUtil;
import com.example.util.MyProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Product_listActivity extends BaseActivity {
	/**
	 * 筛选面板
	 */
	private LinearLayout shaixuan_linear;

	/***
	 * 筛选列表的标题
	 */
	private TextView shai_title;
	/**
	 * 按企业筛选
	 */
	private RelativeLayout qiye_layout;
	/**
	 * 按剂型筛选
	 */
	private RelativeLayout jixing_layout;
	/***
	 * 按类型筛选
	 */
	private RelativeLayout leiixng_layout;
	/***
	 * 按价格筛选
	 */
	private RelativeLayout jiege_layout;

	private TextView text_qiye;

	private TextView text_jixing;

	private TextView text_leixing;

	private TextView text_jiage;
	/**
	 * 筛选按钮
	 */
	private Button btn_shaixuan;
	private Button btn_chongzhi;
	private Button btn_queding;
	private LinearLayout layout_back;
	private LinearLayout mSaoyisao;

	/**
	 * Filter options taken from the latest successful response; they start empty, so their rows
	 * show a "没有..." toast until a load succeeds.
	 */
	private ArrayList<String> Manuf_Namelist;
	private ArrayList<String> Dosageformlist;
	private ArrayList<String> typeList;
	/***
	 * 筛选的listview
	 */
	private ListView shai_list;
	private MyAdapter adapter;
	/**
	 * 筛选选项列表面板
	 */
	private LinearLayout shaixuan2_linear;
	private LinearLayout xiaoshi;
	private LinearLayout xiaoshi2;
	private EditText autoCompleteTextView;
	/**
	 * Products of the most recently received page, not the whole list shown.
	 */
	private ArrayList<ProductJson> listJsons;
	/**
	 * Result codes returned by GetNewsTask.doInBackground and switched on in onPostExecute.
	 */
	public static final int HTTP_REQUEST_SUCCESS = -1;
	public static final int HTTP_REQUEST_ERROR = 0;
	/**
	 * URL of the current query; every builder ends it with "PageIndex=" plus flag, because
	 * GetNewsTask replaces the trailing digits to move to the next page.
	 */
	private String httpurlString;
	/**
	 * Total product count reported by the server for the query, used only for the "总共N个产品" label.
	 */
	private int total_count;
	private PullToRefreshListView ptrlvFinanceNews = null;
	private NewListAdapter newAdapter = null;
	private String type = "";
	/**
	 * Page number of the last page loaded, starting at 1; reset to 1 before every new query.
	 */
	private int flag = 1;
	private LinearLayout price_paixu;
	private int priceSort = 0; // 0: 下次点击按价格从高到低, 1: 从低到高
	private ImageView image_jiage;
	private TextView text_zonggong;
	private LinearLayout xiaolinag_paixu;
	private LinearLayout cart_layout;
	/**
	 * Fixed price ranges offered in the price filter; unlike the other option lists it never
	 * changes.
	 */
	private ArrayList<String> jiageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_list);
		Intent intent = getIntent();
		String from = intent.getStringExtra("from");
		autoCompleteTextView = (EditText) findViewById(R.id.editText1);
		image_jiage = (ImageView) findViewById(R.id.image_jiage);
		// The extra selects how the first query is built: "search" uses keywords, "first" a Type
		// value, "class" a Cate_Id.
		if (from.equals("search")) {
			type = getIntent().getStringExtra("type");
			autoCompleteTextView.setText(type);

			// An empty search string asks for the unfiltered first page.
			if (type.equals("")) {
				httpurlString = "http://api.shop.example/api/Product/productlist?PageIndex="
						+ flag;
			} else {
				String KeyWords;

				try {
					// Keywords are percent-encoded as UTF-8 so non-ASCII text survives in the
					// query string; the raw text is what the edit box shows.
					KeyWords = URLEncoder.encode(type, "UTF-8");
					httpurlString = "http://api.shop.example/api/Product/productlist?KeyWords="
							+ KeyWords + "&PageIndex=" + flag;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

		if (from.equals("first")) {
			type = getIntent().getStringExtra("type");
			try {
				// Here the encoded value replaces type itself, unlike the search branch, which
				// keeps the raw text.
				type = URLEncoder.encode(type, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpurlString = "http://api.shop.example/api/Product/productlist?Type="
					+ type + "&PageIndex=" + flag;
		}
		if (from.equals("class")) {
			type = getIntent().getStringExtra("type");
			try {
				type = URLEncoder.encode(type, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			httpurlString = "http://api.shop.example/api/Product/productlist?Cate_Id="
					+ type + "&PageIndex=" + flag;
		}
		xiaoshi = (LinearLayout) findViewById(R.id.xiaoshi);
		xiaoshi2 = (LinearLayout) findViewById(R.id.xiaoshi2);
		text_zonggong = (TextView) findViewById(R.id.text_zonggong);
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		cart_layout = (LinearLayout) findViewById(R.id.cart_layout);
		cart_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Product_listActivity.this,
						ShoppingCarActivity.class);
				startActivity(intent);
			}
		});
		Manuf_Namelist = new ArrayList<String>();
		Dosageformlist = new ArrayList<String>();
		typeList = new ArrayList<String>();
		jiageList = new ArrayList<String>();
		jiageList.add("0-100");
		jiageList.add("100-200");
		jiageList.add("200-500");
		jiageList.add("500-1000");
		jiageList.add("1000以上");
		// The adapter starts by holding jiageList itself; later setDataList calls give it clones
		// instead.
		adapter = new MyAdapter(jiageList);

		shai_title = (TextView) findViewById(R.id.shai_title);

		text_jiage = (TextView) findViewById(R.id.text_jiage);

		text_jixing = (TextView) findViewById(R.id.text_jixing);

		text_leixing = (TextView) findViewById(R.id.text_leixing);

		text_qiye = (TextView) findViewById(R.id.text_qiye);
		shai_list = (ListView) findViewById(R.id.shai_list);
		btn_chongzhi = (Button) findViewById(R.id.btn_chongzhi);
		btn_queding = (Button) findViewById(R.id.btn_queding);
		// Reset only relabels the four rows; no request is made until the confirm button is
		// pressed.
		btn_chongzhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				text_qiye.setText("全部");
				text_jixing.setText("全部");
				text_jiage.setText("全部");
				text_leixing.setText("全部");

			}
		});
		btn_queding.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Page goes back to 1 so the new URL ends with PageIndex=1 and paging restarts for
				// the new filters.
				flag = 1;
				shaixuan_linear.setVisibility(View.GONE);
				String type = text_leixing.getText().toString();

				String enterprise = text_qiye.getText().toString();
				String dosageform = text_jixing.getText().toString();
				String price = text_jiage.getText().toString();
				try {
					// "全部" means no filter and becomes an empty parameter; any other label is sent
					// URL-encoded.
					if (type.equals("全部")) {
						type = "";
					} else {
						type = URLEncoder.encode(type, "UTF-8");
					}
					if (enterprise.equals("全部")) {
						enterprise = "";
					} else {
						enterprise = URLEncoder.encode(enterprise, "UTF-8");
					}
					if (dosageform.equals("全部")) {
						dosageform = "";
					} else {
						dosageform = URLEncoder.encode(dosageform, "UTF-8");
					}
					if (price.equals("全部")) {
						price = "";
					} else {
						price = URLEncoder.encode(price, "UTF-8");
					}
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				String keywords = autoCompleteTextView.getText().toString()
						.trim();
				String keywords2;
				try {
					keywords2 = URLEncoder.encode(keywords, "UTF-8");
					// Example: all rows "全部" and an empty search box give
					// "...productlist?Type=&KeyWords=&Manuf_Name=&Dosageform=&Price=&PageIndex=1".
					httpurlString = "http://api.shop.example/api/Product/productlist?Type="
							+ type
							+ "&KeyWords="
							+ keywords2
							+ "&Manuf_Name="
							+ enterprise
							+ "&Dosageform="
							+ dosageform
							+ "&Price=" + price + "&PageIndex=" + flag;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				Map<String, String> params = new HashMap<String, String>();
				MyProgressDialog.show(Product_listActivity.this, true, true);
				HttpconnectionUtil.uploadFile(getApplicationContext(),
						new HttpconnectionUtil.ReturnResult2() {
							@Override
							public void getResult(String data) {
								// The dialog is dismissed before any branch so it closes on errors
								// too.
								MyProgressDialog.cancel();
								// The callback data is compared with two marker strings that each
								// get a toast; any other value is parsed as JSON.
								if (data.equals("error")) {
									Toast.makeText(getApplicationContext(),
											"网络连接异常请检查你的网络！", Toast.LENGTH_LONG)
											.show();
								}
								if (data.equals("SeverError")) {
									Toast.makeText(getApplicationContext(),
											"服务器异常请稍等！", Toast.LENGTH_LONG)
											.show();
								}
								if (data.equals("error")
										|| data.equals("SeverError")) {
									// 出错时已提示
								} else {
									try {
										JSONObject object = new JSONObject(
												data);
										// When Result is false nothing changes and no message is
										// shown.
										if (object.getBoolean("Result") == true) {
											// Labels go back to "全部" once the filtered results
											// arrive, so the panel no longer shows the selection
											// just applied.
											text_qiye.setText("全部");
											text_jixing.setText("全部");
											text_jiage.setText("全部");
											text_leixing.setText("全部");
											listJsons = ProductJsonUtil
													.getProductJsons(data);
											// Data is read as a string and parsed again; its
											// Total_Count is the server-side total, not the size
											// of this page.
											JSONObject object3 = new JSONObject(
													object.getString("Data"));
											total_count = object3
													.getInt("Total_Count");

											Productshaixuan productshaixuan = ProductJsonUtil
													.getProductshaixuan(data);
											// clear() empties the old list object before the field
											// is repointed; the filter adapter is unaffected
											// because setDataList gave it a clone, and the new
											// options appear the next time a filter row is tapped.
											if (Manuf_Namelist.size() > 0) {
												Manuf_Namelist.clear();
												Manuf_Namelist = productshaixuan
														.getManuf_Namelist();
											} else {
												Manuf_Namelist = productshaixuan
														.getManuf_Namelist();
											}

											if (typeList.size() > 0) {
												typeList.clear();
												typeList = productshaixuan
														.getTypelist();
											} else {
												typeList = productshaixuan
														.getTypelist();
											}

											if (Dosageformlist.size() > 0) {
												Dosageformlist.clear();
												Dosageformlist = productshaixuan
														.getDosageformlist();
											} else {
												Dosageformlist = productshaixuan
														.getDosageformlist();
											}
											// Both branches build a fresh adapter and rebind the
											// list, which drops any appended pages; only the count
											// label differs, showing 0 instead of total_count.
											if (listJsons.size() == 0) {
												text_zonggong
														.setText("总共0个产品");
												newAdapter = new NewListAdapter(
														Product_listActivity.this,
														listJsons, sImageLoader);
												initPullToRefreshListView(
														ptrlvFinanceNews,
														newAdapter);
											} else {
												text_zonggong.setText("总共"
														+ total_count + "个产品");
												newAdapter = new NewListAdapter(
														Product_listActivity.this,
														listJsons, sImageLoader);
												initPullToRefreshListView(
														ptrlvFinanceNews,
														newAdapter);
											}
										}
									} catch (JSONException e) {
										// A missing key or malformed body lands here and is
										// reported like a server error.
										e.printStackTrace();
										Toast.makeText(getApplicationContext(), "服务器异常请稍等！",
												Toast.LENGTH_LONG).show();
									}
								}
							}
						}, 0, httpurlString, params);

			}
		});
		shai_list.setAdapter(adapter);
		shai_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// shai_title, set by whichever filter row opened the list, decides which option
				// list the tapped position indexes, then the main panel is shown again.
				shaixuan2_linear.setVisibility(View.GONE);
				shaixuan_linear.setVisibility(View.VISIBLE);
				if (shai_title.getText().equals("企业")) {
					text_qiye.setText(Manuf_Namelist.get(position));
				}

				if (shai_title.getText().equals("剂型")) {
					text_jixing.setText(Dosageformlist.get(position));
				}

				if (shai_title.getText().equals("类型")) {
					text_leixing.setText(typeList.get(position));
				}

				if (shai_title.getText().equals("价格")) {
				    text_jiage.setText(jiageList.get(position));
				}

			}
		});
		// These fields are assigned after the listeners above were created; the listeners only
		// read them when clicked, by which time they are set.
		shaixuan_linear = (LinearLayout) findViewById(R.id.shaixuan_linear);
		shaixuan2_linear = (LinearLayout) findViewById(R.id.shaixuan2_linear);
		qiye_layout = (RelativeLayout) findViewById(R.id.qiye_layout);
		jixing_layout = (RelativeLayout) findViewById(R.id.jixing_layout);
		leiixng_layout = (RelativeLayout) findViewById(R.id.leiixng_layout);
		jiege_layout = (RelativeLayout) findViewById(R.id.jiege_layout);
		qiye_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The title is set before the empty check, so it names the list even when only the
				// toast appears.
				shai_title.setText("企业");
				if (Manuf_Namelist.size() == 0) {
					Toast.makeText(getApplicationContext(), "没有企业",
							Toast.LENGTH_SHORT).show();
				} else {
					shaixuan_linear.setVisibility(View.GONE);
					shaixuan2_linear.setVisibility(View.VISIBLE);
					// setDataList copies the list, so the adapter keeps showing these options even
					// if a later response clears this field's list.
					adapter.setDataList(Manuf_Namelist);
				}
			}
		});

		jixing_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				shai_title.setText("剂型");
				if (Dosageformlist.size() == 0) {
					Toast.makeText(getApplicationContext(), "没有剂型",
							Toast.LENGTH_SHORT).show();
				} else {
					shaixuan_linear.setVisibility(View.GONE);
					shaixuan2_linear.setVisibility(View.VISIBLE);
					adapter.setDataList(Dosageformlist);
				}

			}
		});

		leiixng_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shai_title.setText("类型");

				if (typeList.size() == 0) {
					Toast.makeText(getApplicationContext(), "没有类型",
							Toast.LENGTH_SHORT).show();
				} else {
					shaixuan_linear.setVisibility(View.GONE);
					shaixuan2_linear.setVisibility(View.VISIBLE);
					adapter.setDataList(typeList);
				}

			}
		});
		jiege_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The price list always has five entries, so no empty check is needed here.
				shaixuan_linear.setVisibility(View.GONE);
				shaixuan2_linear.setVisibility(View.VISIBLE);
				shai_title.setText("价格");
				adapter.setDataList(jiageList);

			}
		});
		btn_shaixuan = (Button) findViewById(R.id.btn_shaixuan);
		btn_shaixuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the filter panel; the xiaoshi and xiaoshi2 views below only hide the two
				// panels again.
				shaixuan_linear.setVisibility(View.VISIBLE);

			}
		});
		xiaoshi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shaixuan_linear.setVisibility(View.GONE);

			}
		});
		xiaoshi2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shaixuan2_linear.setVisibility(View.GONE);

			}
		});

		mSaoyisao = (LinearLayout) findViewById(R.id.saoyisao);
		mSaoyisao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A search uses only the search box text, ignoring the filter labels, and restarts
				// at page 1.
				flag = 1;
				String keywords = autoCompleteTextView.getText().toString().trim();
				if (keywords.equals("")) {
					httpurlString = "http://api.shop.example/api/Product/productlist?PageIndex="
							+ flag;
				} else {
					String KeyWords;
					try {
						KeyWords = URLEncoder.encode(keywords, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						// If encoding fails the raw text is sent, so a URL is still built.
						KeyWords = keywords;
					}
					httpurlString = "http://api.shop.example/api/Product/productlist?KeyWords="
							+ KeyWords + "&PageIndex=" + flag;
				}
				Map<String, String> params = new HashMap<String, String>();
				MyProgressDialog.show(Product_listActivity.this, true, true);
				HttpconnectionUtil.uploadFile(getApplicationContext(),
						new HttpconnectionUtil.ReturnResult2() {
							@Override
							public void getResult(String data) {
								MyProgressDialog.cancel();
								if (data.equals("error")) {
									Toast.makeText(getApplicationContext(),
											"网络连接异常请检查你的网络！", Toast.LENGTH_LONG)
											.show();
								}
								if (data.equals("SeverError")) {
									Toast.makeText(getApplicationContext(),
											"服务器异常请稍等！", Toast.LENGTH_LONG)
											.show();
								}
								if (data.equals("error")
										|| data.equals("SeverError")) {
									// 出错时已提示
								} else {
									try {
										JSONObject object = new JSONObject(
												data);
										if (object.getBoolean("Result") == true) {

											// Same response handling as the filter confirm, except
											// that the filter labels are left as they are.
											listJsons = ProductJsonUtil
													.getProductJsons(data);
											JSONObject object3 = new JSONObject(
													object.getString("Data"));
											total_count = object3
													.getInt("Total_Count");
											Productshaixuan productshaixuan = ProductJsonUtil
													.getProductshaixuan(data);
											if (Manuf_Namelist.size() > 0) {
												Manuf_Namelist.clear();
												Manuf_Namelist = productshaixuan
														.getManuf_Namelist();
											} else {
												Manuf_Namelist = productshaixuan
														.getManuf_Namelist();
											}

											if (typeList.size() > 0) {
												typeList.clear();
												typeList = productshaixuan
														.getTypelist();
											} else {
												typeList = productshaixuan
														.getTypelist();
											}

											if (Dosageformlist.size() > 0) {
												Dosageformlist.clear();
												Dosageformlist = productshaixuan
														.getDosageformlist();
											} else {
												Dosageformlist = productshaixuan
														.getDosageformlist();
											}
											if (listJsons.size() == 0) {
												text_zonggong
														.setText("总共0个产品");
												newAdapter = new NewListAdapter(
														Product_listActivity.this,
														listJsons, sImageLoader);
												initPullToRefreshListView(
														ptrlvFinanceNews,
														newAdapter);
											} else {
												text_zonggong.setText("总共"
														+ total_count + "个产品");
												newAdapter = new NewListAdapter(
														Product_listActivity.this,
														listJsons, sImageLoader);
												initPullToRefreshListView(
														ptrlvFinanceNews,
														newAdapter);
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
										Toast.makeText(getApplicationContext(), "服务器异常请稍等！",
												Toast.LENGTH_LONG).show();
									}
								}
							}
						}, 0, httpurlString, params);

			}
		});

		ptrlvFinanceNews = (PullToRefreshListView) findViewById(R.id.ptrlvFinanceNews);
		// First load of the screen, using the URL built from the intent extras above.
		final Map<String, String> params = new HashMap<String, String>();
		MyProgressDialog.show(Product_listActivity.this, true, true);
		HttpconnectionUtil.uploadFile(getApplicationContext(),
				new HttpconnectionUtil.ReturnResult2() {
					@Override
					public void getResult(String data) {
						MyProgressDialog.cancel();
						if (data.equals("error")) {
							Toast.makeText(getApplicationContext(),
									"网络连接异常请检查你的网络！", Toast.LENGTH_LONG)
									.show();
						}
						if (data.equals("SeverError")) {
							Toast.makeText(getApplicationContext(),
									"服务器异常请稍等！", Toast.LENGTH_LONG)
									.show();
						}
						if (data.equals("error") || data.equals("SeverError")) {
							// 出错时已提示
						} else {
							try {
								JSONObject object = new JSONObject(data);
								if (object.getBoolean("Result") == true) {
									listJsons = ProductJsonUtil
											.getProductJsons(data);
									JSONObject object3 = new JSONObject(object
											.getString("Data"));
									total_count = object3
											.getInt("Total_Count");
									Productshaixuan productshaixuan = ProductJsonUtil
											.getProductshaixuan(data);
									if (Manuf_Namelist.size() > 0) {
										Manuf_Namelist.clear();
										Manuf_Namelist = productshaixuan
												.getManuf_Namelist();
									} else {
										Manuf_Namelist = productshaixuan
												.getManuf_Namelist();
									}

									if (typeList.size() > 0) {
										typeList.clear();
										typeList = productshaixuan
												.getTypelist();
									} else {
										typeList = productshaixuan
												.getTypelist();
									}

									if (Dosageformlist.size() > 0) {
										Dosageformlist.clear();
										Dosageformlist = productshaixuan
												.getDosageformlist();
									} else {
										Dosageformlist = productshaixuan
												.getDosageformlist();
									}
									if (listJsons.size() == 0) {
										text_zonggong.setText("总共0个产品");
										newAdapter = new NewListAdapter(
												Product_listActivity.this,
												listJsons, sImageLoader);
										initPullToRefreshListView(
												ptrlvFinanceNews, newAdapter);
									} else {
										text_zonggong.setText("总共"
												+ total_count + "个产品");
										newAdapter = new NewListAdapter(
												Product_listActivity.this,
												listJsons, sImageLoader);
										initPullToRefreshListView(
												ptrlvFinanceNews, newAdapter);
									}

								}

							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(getApplicationContext(), "服务器异常请稍等！",
										Toast.LENGTH_LONG).show();
							}
						}
					}
				}, 0, httpurlString, params);
		price_paixu = (LinearLayout) findViewById(R.id.price_paixu);
		price_paixu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sorts the rows already loaded in place and flips priceSort; with prices 5, 20,
				// 10 the first click gives 20, 10, 5 and the next gives 5, 10, 20. Nothing is
				// sorted before the first load creates newAdapter.
				if (priceSort == 0) {
					image_jiage.setBackgroundResource(R.drawable.arrow_top);
					if (newAdapter != null) {
						if (newAdapter.news != null) {
							Collections.sort(newAdapter.news,
									new Comparator<ProductJson>() {
										@Override
										public int compare(ProductJson lhs,
												ProductJson rhs) {
											double a = lhs.getPrice();
											double b = rhs.getPrice();
											// Returns positive when rhs is dearer, so dearer items
											// come first.
											return b > a ? 1 : (b == a ? 0 : -1);
										}
									});
							newAdapter.notifyDataSetChanged();
						}
					}
					priceSort = 1;
				} else {
					image_jiage.setBackgroundResource(R.drawable.arrow_down);
					if (newAdapter != null) {
						if (newAdapter.news != null) {
							Collections.sort(newAdapter.news,
									new Comparator<ProductJson>() {

										@Override
										public int compare(ProductJson lhs,
												ProductJson rhs) {
											double a = lhs.getPrice();
											double b = rhs.getPrice();
											// Returns positive when lhs is dearer, so cheaper
											// items come first.
											return b < a ? 1 : (b == a ? 0 : -1);
										}
									});
							newAdapter.notifyDataSetChanged();
						}
					}
					priceSort = 0;
				}
			}
		});
		xiaolinag_paixu = (LinearLayout) findViewById(R.id.xiaolinag_paixu);
		xiaolinag_paixu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Sales sorting has no toggle: each click orders the loaded rows by getDeal from
				// highest to lowest.
				if (newAdapter != null) {
					if (newAdapter.news != null) {
						Collections.sort(newAdapter.news,
								new Comparator<ProductJson>() {
									@Override
									public int compare(ProductJson lhs,
											ProductJson rhs) {
										int a = lhs.getDeal();
										int b = rhs.getDeal();
										return b > a ? 1 : (b == a ? 0 : -1);
									}
								});
						newAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	// 设置上拉加载列表
	public void initPullToRefreshListView(
			PullToRefreshListView rtflv, NewListAdapter adapter2) {
		// Called after every fresh load with the new adapter; sets pull-up-only mode, so loading
		// more pages is the only refresh action, and shows empty4 when the adapter has no rows.
		rtflv.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		rtflv.setOnRefreshListener(new MyOnRefreshListener2(rtflv));
		rtflv.setAdapter(adapter2);
		rtflv.setEmptyView(findViewById(R.id.empty4));
	}

	/**
	 * Adapter for the filter option list; it shows one string per row from its own copy of the
	 * data.
	 */
	class MyAdapter extends BaseAdapter {

		private ArrayList<String> datas;

		public MyAdapter(ArrayList<String> datas) {
			this.datas = datas;
		}

		public void setDataList(ArrayList<String> p_list) {
			if (p_list != null) {
				// A null list is ignored; a non-null one is cloned so later clear() calls on the
				// activity's option lists cannot empty what is shown.
				this.datas = (ArrayList<String>) p_list.clone();
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Items are not exposed through the adapter; the click handler reads the activity's
			// lists by position instead.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			// Inflates a row only when none is recycled, and caches its TextView in the tag for
			// reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.shaixuan_item, null);
				holder = new ViewHolder();
				holder.text_shaixuan = (TextView) convertView
						.findViewById(R.id.text_shaixuan);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text_shaixuan.setText(datas.get(position));
			return convertView;
		}

		class ViewHolder {
			TextView text_shaixuan;
		}
	}

	/**
	 * Loads the next page: doInBackground only checks connectivity and waits, and onPostExecute,
	 * on the UI thread, sends the actual request.
	 */
	class GetNewsTask extends AsyncTask<String, Void, Integer> {
		private PullToRefreshListView mPtrlv;

		public GetNewsTask(PullToRefreshListView ptrlv) {
			super();
			mPtrlv = ptrlv;
		}

		@Override
		protected Integer doInBackground(String... params) {
			// 先判断是否有网可用
			boolean isHasNet = ConnectionWork.isConnect(Product_listActivity.this);
			if (isHasNet) {
				try {
					// The one-second pause runs only when connected; if interrupted, the task
					// reports an error.
					Thread.sleep(1000l);
					return HTTP_REQUEST_SUCCESS;// 网络链接正常-1
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return HTTP_REQUEST_ERROR;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			switch (result) {
			case HTTP_REQUEST_SUCCESS:
				// The current URL is kept so the callback can roll back if the next page cannot be
				// fetched.
				final String lastUrl = httpurlString;
				flag++;
				// 用新页码替换URL末尾的旧页码
				if (flag > 10) {
					httpurlString = httpurlString.substring(0,
							httpurlString.length() - 2)
							+ flag;
				} else {
					httpurlString = httpurlString.substring(0,
							httpurlString.length() - 1)
							+ flag;
				}
				final String nextUrl = httpurlString;
				final Map<String, String> params = new HashMap<String, String>();
				// The request runs asynchronously; onRefreshComplete below is called as soon as it
				// is sent, not when the response arrives.
				HttpconnectionUtil.uploadFile(getApplicationContext(),
						new HttpconnectionUtil.ReturnResult2() {
							@Override
							public void getResult(String data) {
								// 取到这一页之前页码不前进，失败时下次再取这一页
								flag--;
								httpurlString = lastUrl;
								if (data.equals("error")) {
									Toast.makeText(getApplicationContext(),
											"网络连接异常请检查你的网络！", Toast.LENGTH_LONG)
											.show();
								}
								if (data.equals("SeverError")) {
									Toast.makeText(getApplicationContext(),
											"服务器异常请稍等！", Toast.LENGTH_LONG)
											.show();
								}
								if (data.equals("error")
										|| data.equals("SeverError")) {
									// 出错时已提示
								} else {
									try {
										JSONObject object = new JSONObject(
												data);
										if (object.getBoolean("Result") == true) {
											// 取到了这一页，页码前进
											flag++;
											httpurlString = nextUrl;
											listJsons = ProductJsonUtil
													.getProductJsons(data);

											Productshaixuan productshaixuan = ProductJsonUtil
													.getProductshaixuan(data);
											if (Manuf_Namelist.size() > 0) {
												Manuf_Namelist.clear();
												Manuf_Namelist = productshaixuan
														.getManuf_Namelist();
											} else {
												Manuf_Namelist = productshaixuan
														.getManuf_Namelist();
											}

											if (typeList.size() > 0) {
												typeList.clear();
												typeList = productshaixuan
														.getTypelist();
											} else {
												typeList = productshaixuan
														.getTypelist();
											}

											if (Dosageformlist.size() > 0) {
												Dosageformlist.clear();
												Dosageformlist = productshaixuan
														.getDosageformlist();
											} else {
												Dosageformlist = productshaixuan
														.getDosageformlist();
											}
											// An empty page appends nothing, although flag and the
											// URL stay advanced.
											if (listJsons.size() == 0) {
												Toast.makeText(
														getApplicationContext(),
														"没有更多数据请慢慢等待！",
														Toast.LENGTH_LONG)
														.show();
											} else {
												Toast.makeText(
														getApplicationContext(),
														"刷新成功！",
														Toast.LENGTH_LONG)
														.show();
												// Appends to the adapter built by the last full
												// load; the option lists above are also replaced
												// from this page's response.
												newAdapter.addNews(listJsons);
												newAdapter
														.notifyDataSetChanged();
											}
										}

									} catch (JSONException e) {
										e.printStackTrace();
										Toast.makeText(getApplicationContext(), "服务器异常请稍等！",
												Toast.LENGTH_LONG).show();
									}
								}
							}
						}, 0, httpurlString, params);
				break;
			case HTTP_REQUEST_ERROR:
				Toast.makeText(Product_listActivity.this, "请检查网络", Toast.LENGTH_SHORT)
						.show();
				break;
			}
			// Ends the refresh animation in both the success and the no-network case.
			mPtrlv.onRefreshComplete();
		}

	}

	/**
	 * Connects both pull gestures to GetNewsTask; each gesture starts a new task bound to the same
	 * list.
	 */
	class MyOnRefreshListener2 implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		private PullToRefreshListView mPtflv;

		public MyOnRefreshListener2(PullToRefreshListView ptflv) {
			super();
			mPtflv = ptflv;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 下拉刷新
			String label = DateUtils.formatDateTime(
					getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// Pull-down only adds a timestamp label; it loads the next page exactly like pull-up.
			new GetNewsTask(mPtflv).execute();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 上拉加载
			new GetNewsTask(mPtflv).execute();
		}

	}

	/**
	 * Required by BaseActivity; the views here are all set up in onCreate.
	 */
	@Override
	public void initView() {

	}
}
