/*
 * Goes from a seeded cart through the cart tab's checkout into DingdanActivity, then checks the
 * listed items, the submit call, and its effects on the cart cache and on the order list. Both
 * tests first mark a user as logged in, because checkout otherwise opens the login screen.
 */
package com.example.nyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.util.TianjiaCart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DingdanActivityTest extends OrderTestSupport {

	// the cart tab's checkout, as a user reaches the order confirmation; the row untick (if any) is left out
	private static DingdanActivity confirm(int untick, int... idCount) {
		for (int i = 0; i < idCount.length; i += 2) {
			TianjiaCart.addCart2(idCount[i], String.valueOf(idCount[i + 1]), RuntimeEnvironment.getApplication());
		}
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.shopping_CartFragment).performClick();
		settle();
		if (untick >= 0) {
			ListView lv = (ListView) main.findViewById(R.id.lv);
			// The row is built straight from the adapter, so no layout pass is needed before its
			// checkbox is clicked.
			lv.getAdapter().getView(untick, null, lv).findViewById(R.id.cbCheck).performClick();
			settle();
		}
		main.findViewById(R.id.btn_jiesuan).performClick();
		// Starts the order screen from the Intent that checkout recorded, with its extras.
		return start(DingdanActivity.class, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void submitsTheChosenItemsAndOpensPayment() {
		alreadyLoggedIn("nongyi");
		// Row 1 (product 3) is unticked, so the order holds products 1 and 6: 1530.00 for ten of
		// product 1 plus 180.00 for two of product 6 gives 1710.00.
		DingdanActivity activity = confirm(1, 1, 10, 3, 1, 6, 2);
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
		// createOrder in ShopServer numbers orders from 2001, so the first order of a run is 2001
		// and lists as NY20152001 (20150000 + 2001).
		assertEquals("2001", pay.getStringExtra("dingdan"));
		assertTrue(activity.isFinishing());
		// Only the submitted items leave the cache; the unticked product 3 stays in it.
		assertEquals("[{\"Id\":3,\"Count\":1}]", ACache.get(activity).getAsJSONArray("testJsonArray").toString());
		MyDingDanActivity orders = orders(0);
		assertEquals("NY20152001", text(row(orders, 0), R.id.text_dingdanhao));
		assertEquals("待支付", text(row(orders, 0), R.id.text_zhuangtai));
		assertEquals("1710.00元", text(row(orders, 0), R.id.text_money));
	}

	@Test
	public void noDiscountShowsNoneAndARefusedOrderToastsTheMessage() {
		// The order is refused with 请先登录, which is the server's answer when loginKey matches no
		// user, so nothing starts and the screen stays open.
		alreadyLoggedIn("ghost");
		DingdanActivity activity = confirm(-1, 3, 1);
		assertEquals("", text(activity, R.id.text_freePrice));
		activity.findViewById(R.id.btn_tijiao).performClick();
		settle();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
