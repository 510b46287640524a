package com.example.nyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.example.classes.ProductCartJsonUtil;
import com.example.fragments.Fragment_Shopping_Cart;
import com.example.util.HttpconnectionUtil;
import com.example.util.UrlConcact;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DingdanActivityTest extends OrderTestSupport {

	private static DingdanActivity confirm(String cart, double zongjia, String freePrice) {
		final String[] answer = new String[1];
		Map<String, String> params = new HashMap<String, String>();
		params.put("CartItem", cart);
		HttpconnectionUtil.uploadFile(RuntimeEnvironment.getApplication(), new HttpconnectionUtil.ReturnResult2() {
			@Override
			public void getResult(String result) {
				answer[0] = result;
			}
		}, 1, UrlConcact.URL_STRING + "/api/Order/Cart", params);
		settle();
		Fragment_Shopping_Cart.items2 = ProductCartJsonUtil.getProductJsons(answer[0]);
		return start(DingdanActivity.class, new Intent().putExtra("zongjia", zongjia).putExtra("_freePrice", freePrice));
	}

	@Test
	public void submitsTheChosenItemsAndOpensPayment() {
		login("nongyi");
		DingdanActivity activity = confirm("[{\"Id\":1,\"Count\":10},{\"Id\":6,\"Count\":2}]", 1710, "170.00");
		assertEquals("总共花费1710.00元", text(activity, R.id.text_zongjia));
		assertEquals("共优惠170.00元", text(activity, R.id.text_freePrice));
		LinearLayout products = (LinearLayout) activity.findViewById(R.id.product_layout);
		assertEquals(2, products.getChildCount());
		assertEquals("[农丰]41%草甘膦水剂", text(products.getChildAt(0), R.id.tvName));
		assertEquals("10箱", text(products.getChildAt(0), R.id.text_count));
		assertEquals("170.0元", text(products.getChildAt(0), R.id.text_price));
		activity.findViewById(R.id.btn_tijiao).performClick();
		settle();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("2001", pay.getStringExtra("dingdan"));
		assertTrue(activity.isFinishing());
		MyDingDanActivity orders = orders(0);
		assertEquals("NY20152001", text(row(orders, 0), R.id.text_dingdanhao));
		assertEquals("待支付", text(row(orders, 0), R.id.text_zhuangtai));
		assertEquals("1710.00元", text(row(orders, 0), R.id.text_money));
	}

	@Test
	public void noDiscountShowsNoneAndARefusedOrderToastsTheMessage() {
		login("ghost");
		DingdanActivity activity = confirm("[{\"Id\":3,\"Count\":1}]", 240, ".00");
		assertEquals("", text(activity, R.id.text_freePrice));
		activity.findViewById(R.id.btn_tijiao).performClick();
		settle();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
