/*
 * Shows the signed-in user's orders in a list, fetched from an order API and filtered by the state
 * passed in the launching intent, and lets the user pay for, view, cancel, confirm receipt of or
 * delete each order. onCreate reads the cached user and builds the list URL once into the string
 * field. onResume requests that URL each time the screen comes to the foreground, parses the JSON
 * into Orders and installs a fresh adapter. The adapter draws each order with nested product rows
 * and wires its buttons; the action button sends an order action and, when it succeeds, requests
 * the same list URL again to redraw the list.
 */
package com.example.nyapp;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.classes.Orders;
import com.example.classes.OrdersJsonUtil;
import com.example.classes.User;
import com.example.util.HttpconnectionUtil;
import com.example.util.HttpconnectionUtil.ReturnResult2;
import com.example.util.MyProgressDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的定单
 * 
 */
public class MyDingDanActivity extends BaseActivity {
	private ListView list_dingdan;
	private LinearLayout layout_back;
	private TextView text_title;
	private ACache mCache;
	private User user;
	/**
	 * Order filter read from the intent extra "state" (default 0); only 0, 2 and 4 change the URL
	 * below.
	 */
	private int state;
	private String title;
	private List<Orders> orderslList;
	/**
	 * Base list URL; onCreate appends the login key and query parameters once, and both onResume
	 * and the post-action refresh reuse the finished value.
	 */
	private String string = "http://shop.example/api//UserCenter/MyOrder?loginKey=";
	/**
	 * Image options shared by every product thumbnail: cached in memory and on disc, decoded as
	 * RGB_565 with power-of-two subsampling to keep bitmap memory down.
	 */
	private DisplayImageOptions options = null;
	/**
	 * Formats order totals with exactly two decimals, e.g. 12.5 becomes "12.50" and 3 becomes
	 * "3.00".
	 */
	DecimalFormat ddf1 = new DecimalFormat("0.00");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mydingdan);
		mCache = ACache.get(MyDingDanActivity.this);
		// The user object cached under "user" supplies the login key for every URL on this screen.
		user = (User) mCache.getAsObject("user");
		title = this.getIntent().getStringExtra("title");
		text_title=(TextView) findViewById(R.id.text_title);
		text_title.setText(title);
		options = new DisplayImageOptions.Builder()
		.displayer(new SimpleBitmapDisplayer())
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		layout_back = (LinearLayout) findViewById(R.id.layout_back);
		layout_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
			// For state 2 the URL ends "&PageIndex=1&PageSize=200&State=2", state 4 likewise ends
			// with "&State=4", and state 0 omits State; all three ask for one page of up to 200
			// orders.
			state = this.getIntent().getIntExtra("state", 0);
		if (state == 2) {
			string = string + user.getUser_Name() + "&deviceId=" + MyApplication.sUdid + "&PageIndex=" + "1"
					+ "&PageSize=" + "200" + "&State=" + "2";
		}
	if (state == 4) {
			string = string + user.getUser_Name() + "&deviceId=" + MyApplication.sUdid + "&PageIndex=" + "1"
					+ "&PageSize=" + "200" + "&State=" + "4";
		}
		if (state == 0) {
			string = string + user.getUser_Name() + "&deviceId=" + MyApplication.sUdid + "&PageIndex=" + "1"
					+ "&PageSize=" + "200";
		}
		list_dingdan = (ListView) findViewById(R.id.list_dingdan);
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		// The progress dialog opened here is closed first thing in the callback, whatever the
		// result.
		MyProgressDialog.show(this, true, true);
		Map<String, String> params2 = new HashMap<String, String>();
		// Runs on every resume, so coming back from payment or detail screens reloads the list
		// with the same URL.
		HttpconnectionUtil.uploadFile(this, new ReturnResult2() {

			@Override
			public void getResult(String result) {
				MyProgressDialog.cancel();
				// The helper reports a network failure as "error" and an empty reply as a server
				// fault; each gets its own toast and only other replies are parsed.
				if (result.equals("error")) {
					Toast.makeText(MyDingDanActivity.this.getApplicationContext(), "网络断开连接！", Toast.LENGTH_SHORT)
							.show();
				}
				if (result.equals("")) {
					Toast.makeText(MyDingDanActivity.this.getApplicationContext(), "服务器异常！", Toast.LENGTH_SHORT)
							.show();
				}
				if (!result.equals("") && !result.equals("error")) {
					JSONObject object;
					try {
						object = new JSONObject(result);
						// Only a true "Result" flag leads to a new adapter; a false flag leaves
						// the current list as it is, and a malformed reply is only logged.
						boolean Result = object.getBoolean("Result");
						if (Result) {
							orderslList = OrdersJsonUtil.getOrders(result);
							MyDingDanAdapter adapter = new MyDingDanAdapter(orderslList);
							list_dingdan.setAdapter(adapter);
							// The empty2 view is shown by the ListView when the parsed order list
							// has no items.
							list_dingdan.setEmptyView(findViewById(R.id.empty2));
						} 
					
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		}, 0, string, params2);
	}

	@Override
	public void initView() {

	}
	/**
	 * Builds one row per order; each row holds a variable number of product sub-rows plus pay,
	 * view and action buttons whose look depends on the order state string.
	 */
	class MyDingDanAdapter extends BaseAdapter{
		List<Orders> orderslList2;
		public MyDingDanAdapter(List<Orders> orderslList2) {
			this.orderslList2 = orderslList2;
		}
		@Override
		public int getCount() {
			return orderslList2.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The ViewHolders is stored as the row's tag, so recycled rows skip the findViewById
			// lookups.
			ViewHolders viewHolders = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dingdan_item, null);
				viewHolders = new ViewHolders();
				viewHolders.text_dingdanhao = (TextView) convertView.findViewById(R.id.text_dingdanhao);
				viewHolders.text_zhuangtai = (TextView) convertView.findViewById(R.id.text_zhuangtai);
				viewHolders.text_kefuphone = (TextView) convertView.findViewById(R.id.text_kefuphone);
				viewHolders.text_money = (TextView) convertView.findViewById(R.id.text_money);
				viewHolders.product_layout = (LinearLayout) convertView.findViewById(R.id.product_layout);
				viewHolders.btn_fukuan=(Button) convertView.findViewById(R.id.btn_fukuan);
				viewHolders.btn_chakan=(Button) convertView.findViewById(R.id.btn_chakan);
				viewHolders.btn_quxiao=(Button) convertView.findViewById(R.id.btn_quxiao);
				convertView.setTag(viewHolders);
			} else {
				viewHolders = (ViewHolders) convertView.getTag();
			}
			// Recycled rows may still carry hidden buttons or another label from an earlier order,
			// so both buttons are reset to visible with the cancel label before the state rules
			// apply.
			viewHolders.btn_quxiao.setText("取消订单");
			viewHolders.btn_quxiao.setVisibility(View.VISIBLE);
			viewHolders.btn_fukuan.setVisibility(View.VISIBLE);
			viewHolders.text_dingdanhao.setText(orderslList2.get(position).getOrder_No());
			if (orderslList2.get(position).getState().equals("待改运费") || orderslList2.get(position).getState().equals("待支付")) {
				viewHolders.btn_fukuan.setVisibility(View.VISIBLE);
				viewHolders.btn_quxiao.setVisibility(View.VISIBLE);
			}
			// Paid orders show neither the pay nor the action button.
			if (orderslList2.get(position).getState().equals("已支付")) {
				viewHolders.btn_quxiao.setVisibility(View.GONE);
				viewHolders.btn_fukuan.setVisibility(View.GONE);
			}
			// Shipped orders cannot be paid; the action button becomes confirm receipt.
			if (orderslList2.get(position).getState().equals("已发货")) {
				viewHolders.btn_fukuan.setVisibility(View.GONE);
				viewHolders.btn_quxiao.setText("确认收货");
			}
			// Received, successful and closed orders turn the action button into delete.
			if (orderslList2.get(position).getState().equals("已收货") || orderslList2.get(position).getState().equals("交易成功") || orderslList2.get(position).getState().equals("交易关闭")) {
				viewHolders.btn_fukuan.setVisibility(View.GONE);
				viewHolders.btn_quxiao.setText("删除订单");
			}
			viewHolders.product_layout = (LinearLayout) convertView.findViewById(R.id.product_layout);
			// A recycled row still contains the previous order's product views, so they are
			// cleared before this order's sub-orders are added.
			viewHolders.product_layout.removeAllViews();
			for (int i = 0; i < orderslList2.get(position).getSubOrders().size(); i++) {
				// Final copy of the loop index so each product row's click listener opens its own
				// sub-order rather than the last one.
				final int index=i;
				View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dingdan_item2, null);
				TextView tvName = (TextView) view.findViewById(R.id.tvName);
				TextView text_price = (TextView) view.findViewById(R.id.text_price);
				TextView text_spec = (TextView) view.findViewById(R.id.text_spec);
				TextView text_count = (TextView) view.findViewById(R.id.text_count);
				ImageView image_product = (ImageView) view.findViewById(R.id.image_product);
				
				tvName.setText(orderslList2.get(position).getSubOrders().get(i).getName());
				text_count.setText(orderslList2.get(position).getSubOrders().get(i).getCount() + "箱");
				text_spec.setText(orderslList2.get(position).getSubOrders().get(i).getSpec());
				text_price.setText(orderslList2.get(position).getSubOrders().get(i).getPrice() + "元");
				// Loads the thumbnail asynchronously with the shared options.
				sImageLoader.displayImage(orderslList2.get(position).getSubOrders().get(i).getImageUrl(), image_product, options);
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(MyDingDanActivity.this, Product_detaileActivity.class);
						// Opens the product page by sub-order id, with empty name and type extras.
						intent.putExtra("id", orderslList2.get(position).getSubOrders().get(index).getId());
						intent.putExtra("name", "");
						intent.putExtra("type", "");
						startActivity(intent);
						
					}
				});
				viewHolders.product_layout.addView(view);
			}
			viewHolders.btn_fukuan.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent(MyDingDanActivity.this, PayActivity.class);
					// The order id is passed to the payment screen as a string.
					intent.putExtra("dingdan", orderslList2.get(position).getId()+"");
					startActivity(intent);
					System.out.println("++++++++++++"+orderslList2.get(position).getId());
					
				}
			});
			viewHolders.btn_quxiao.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String text;
					// The prompt matches the button label: pending-freight and awaiting-payment
					// orders ask to cancel, shipped ones to confirm receipt, and any other state
					// to delete.
					if (orderslList2.get(position).getState().equals("待改运费") || orderslList2.get(position).getState().equals("待支付")) {
						text="是否取消订单";
					}else
						if (orderslList2.get(position).getState().equals("已发货")) {
							text="是否确认收货";

						} else{
								text="是否删除订单";

					}
					 new AlertDialog.Builder(MyDingDanActivity.this).setTitle("系统提示").setMessage(text)
			         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			             public void onClick(DialogInterface dialog, int whichButton) {
			            	 // The state is checked again when the user confirms, choosing
			            	 // orderAction 2 for the two pending states, 1 for shipped and 3 for
			            	 // anything else, e.g. a shipped order with id 57 sends
			            	 // "&orderId=57&orderAction=1".
			            	 String url = "";
								if (orderslList2.get(position).getState().equals("待改运费")
										|| orderslList2.get(position).getState().equals("待支付")) {
			 						url="http://shop.example/api/UserCenter/OrderAction?loginKey=";
									url = url + user.getUser_Name() + "&deviceId=" + MyApplication.sUdid + "&orderId=" + orderslList2.get(position).getId() + "&orderAction="
											+ "2";
								}else
									if (orderslList2.get(position).getState().equals("已发货")) {
					 						url="http://shop.example/api/UserCenter/OrderAction?loginKey=";
											url = url + user.getUser_Name() + "&deviceId=" + MyApplication.sUdid + "&orderId=" + orderslList2.get(position).getId() + "&orderAction="
													+ "1";
									}else{
					 						url="http://shop.example/api/UserCenter/OrderAction?loginKey=";
											url = url + user.getUser_Name() + "&deviceId=" + MyApplication.sUdid + "&orderId=" + orderslList2.get(position).getId() + "&orderAction="
											+ "3";
								}
								Map<String, String> params2 = new HashMap<String, String>();
								HttpconnectionUtil.uploadFile(MyDingDanActivity.this, new ReturnResult2() {
									@Override
									public void getResult(String result) {
										try {
										if (result.equals("error")) {
											Toast.makeText(getApplicationContext(), "网络断开连接！",
													Toast.LENGTH_SHORT).show();
										}
										if (result.equals("")) {
											Toast.makeText(getApplicationContext(), "服务器异常！",
													Toast.LENGTH_SHORT).show();
										}
										// Handles the action reply the same way as the list reply:
										// "error" and empty strings only toast, others are parsed.
										if (!result.equals("") && !result.equals("error")) {
											JSONObject object = new JSONObject(result);
											boolean Result = object.getBoolean("Result");
											if (Result) {
												Map<String, String> params2 = new HashMap<String, String>();
												// After a successful action the list is requested
												// again with the same URL and a new adapter replaces
												// the old one, so changed or deleted orders show up
												// at once.
												HttpconnectionUtil.uploadFile(MyDingDanActivity.this, new ReturnResult2() {
													@Override
													public void getResult(String result) {
															orderslList = OrdersJsonUtil.getOrders(result);
															MyDingDanAdapter adapter = new MyDingDanAdapter(orderslList);
															list_dingdan.setAdapter(adapter);
															list_dingdan.setEmptyView(findViewById(R.id.empty2));
													}
												}, 0, string, params2);											}
											else{
												// A false Result shows the server's "Message" text
												// to the user.
												Toast.makeText(getApplicationContext(),object.getString("Message"), Toast.LENGTH_SHORT).show();
											}
										}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}, 0, url, params2);
			
			        }
			         }).setNegativeButton("取消",null).create().show();
				}
			});
			// Opens the order detail screen, passing the order id as an extra.
			viewHolders.btn_chakan.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent(MyDingDanActivity.this, DingDanDetialActivity.class);
					intent.putExtra("id", orderslList2.get(position).getId());
					startActivity(intent);
					
				}
			});
			
			
			
			viewHolders.text_zhuangtai.setText(orderslList2.get(position).getState());
			viewHolders.text_kefuphone.setText(orderslList2.get(position).getService_Phone());
			// Order total with two decimals plus the currency suffix.
			viewHolders.text_money.setText(ddf1.format(orderslList2.get(position).getPrice())+"元");
			return convertView;
		}
		/**
		 * Holds the views found once when a row is inflated; product_layout is looked up again on
		 * every bind.
		 */
		class ViewHolders {
			TextView text_dingdanhao, text_zhuangtai, text_kefuphone, text_money;
			Button btn_fukuan,btn_quxiao,btn_chakan;
			LinearLayout product_layout;
		}
	
		
	}

}
