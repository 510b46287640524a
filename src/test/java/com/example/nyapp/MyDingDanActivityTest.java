/*
 * Lists a logged-in user's orders by state and acts on them through each row's single action
 * button and its confirming dialog. The server lists orders newest first, so row 3 of the full
 * list is the oldest; state 2 keeps orders to pay and state 4 keeps shipped ones (see stateIn).
 */
package com.example.nyapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MyDingDanActivityTest extends OrderTestSupport {

	@Before
	public void logInNongyi() {
		alreadyLoggedIn("nongyi");
	}

	/**
	 * Joins the order numbers of all adapter rows with spaces, in list order.
	 */
	private static String numbers(MyDingDanActivity activity) {
		StringBuilder numbers = new StringBuilder();
		ListView list = (ListView) activity.findViewById(R.id.list_dingdan);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			numbers.append(text(row(activity, i), R.id.text_dingdanhao)).append(' ');
		}
		return numbers.toString().trim();
	}

	private static void act(MyDingDanActivity activity, int position, String button) {
		// One button serves cancel, confirm and delete depending on the order's state, so its
		// label is checked before it is used.
		assertEquals(button, text(row(activity, position), R.id.btn_quxiao));
		row(activity, position).findViewById(R.id.btn_quxiao).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	@Test
	public void listsTheOrdersOfEachState() {
		MyDingDanActivity all = orders(0);
		assertEquals("NY201412050004 NY201410150003 NY201411200002 NY201412010001", numbers(all));
		assertEquals(View.GONE, row(all, 0).findViewById(R.id.btn_quxiao).getVisibility()); // 已支付
		assertEquals("NY201412010001", numbers(orders(2)));
		assertEquals("NY201411200002", numbers(orders(4)));
	}

	@Test
	public void cancelsConfirmsAndDeletesOrders() {
		MyDingDanActivity activity = orders(0);
		// Row 3 is to pay, so cancelling closes it; row 2 is shipped, so it can be confirmed; row
		// 1 is in a state that allows deletion, and the list then loses it.
		act(activity, 3, "取消订单");
		assertEquals("交易关闭", text(row(activity, 3), R.id.text_zhuangtai));
		act(activity, 2, "确认收货");
		assertEquals("已收货", text(row(activity, 2), R.id.text_zhuangtai));
		act(activity, 1, "删除订单");
		assertEquals("NY201412050004 NY201411200002 NY201412010001", numbers(activity));
	}

	@Test
	public void anOutOfDateListToastsTheRefusal() {
		MyDingDanActivity toPay = orders(2);
		// toPay was loaded before another list closed the same order, so its row still says 待支付.
		// The server refuses with 订单, the current state and 不能进行此操作, and the row does not change.
		act(orders(0), 3, "取消订单");
		act(toPay, 0, "取消订单");
		assertEquals("订单交易关闭，不能进行此操作", ShadowToast.getTextOfLatestToast());
		assertEquals("待支付", text(row(toPay, 0), R.id.text_zhuangtai));
	}

	@Test
	public void opensTheOrderDetailAndAProduct() {
		MyDingDanActivity activity = orders(4);
		row(activity, 0).findViewById(R.id.btn_chakan).performClick();
		DingDanDetialActivity detail = start(DingDanDetialActivity.class, shadowOf(activity).getNextStartedActivity());
		assertEquals("NY201411200002", text(detail, R.id.text_dingdanhao));
		assertEquals("已发货", text(detail, R.id.text_zhuangtai));
		assertEquals("400-811-6688", text(detail, R.id.text_kefuphone));
		assertEquals("390.00元", text(detail, R.id.text_money));
		LinearLayout products = (LinearLayout) detail.findViewById(R.id.product_layout);
		assertEquals("绿叶净", text(products.getChildAt(0), R.id.tvName));
		assertEquals("3箱", text(products.getChildAt(0), R.id.text_count));
		((LinearLayout) row(activity, 0).findViewById(R.id.product_layout)).getChildAt(0).performClick();
		Intent product = shadowOf(activity).getNextStartedActivity();
		assertEquals(Product_detaileActivity.class.getName(), product.getComponent().getClassName());
		assertEquals(7, product.getIntExtra("id", 0));
	}
}
