/*
 * Opens payment from the first to-pay order and checks that paying ends with the unpaid message,
 * both on screen and as a toast; the server's pay call gives this answer for any order it finds.
 */
package com.example.nyapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayActivityTest extends OrderTestSupport {

	@Test
	public void showsTheOrderAndTheUnpaidAnswer() {
		alreadyLoggedIn("nongyi");
		MyDingDanActivity orders = orders(2);
		row(orders, 0).findViewById(R.id.btn_fukuan).performClick();
		PayActivity activity = start(PayActivity.class, shadowOf(orders).getNextStartedActivity());
		assertEquals("NY201412010001", text(activity, R.id.text_dingdanhao));
		assertEquals("360.00元", text(activity, R.id.text_money));
		activity.findViewById(R.id.btn_zhifu).performClick();
		settle();
		assertEquals("支付未完成，订单仍待支付", text(activity, R.id.text_tishi));
		assertEquals("支付未完成，订单仍待支付", ShadowToast.getTextOfLatestToast());
	}
}
