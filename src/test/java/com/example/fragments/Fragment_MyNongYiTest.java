/*
 * End-to-end test of the account tab. It shows the login entry before login and the server's
 * summary after it, and checks what each order entry passes on.
 */
package com.example.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.nyapp.LoginActivity;
import com.example.nyapp.MainActivity;
import com.example.nyapp.MyDingDanActivity;
import com.example.nyapp.OrderTestSupport;
import com.example.nyapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Fragment_MyNongYiTest extends OrderTestSupport {

	@Test
	public void showsTheLoginEntryThenTheAccountAfterALogin() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = main.get();
		// settle lets the tab's requests finish before anything is checked.
		settle();
		activity.findViewById(R.id.myNongYiFragment).performClick();
		settle();
		assertTrue(activity.findViewById(R.id.btn_login).isShown());
		activity.findViewById(R.id.btn_login).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// Pausing and stopping the activity, and then resuming it after login, makes the
		// fragment's onResume run again. That run is what fetches the summary.
		main.pause().stop();
		logIn(intent, "123456");
		main.restart().start().resume();
		settle();
		assertEquals("手机号：13800138000", text(activity, R.id.text_phone));
		// The balance uses two decimals, so the expected text ends in ".50".
		assertEquals("余额：88.50元", text(activity, R.id.text_yue));
		assertEquals("待支付（1）", text(activity, R.id.text_zhifu));
		assertEquals("待确认收货（1）", text(activity, R.id.text_shouhuo));
		int[] entries = { R.id.my_dingdan, R.id.text_zhifu, R.id.text_shouhuo };
		String[] titles = { "我的订单", "待支付", "待确认收货" };
		for (int i = 0; i < 3; i++) {
			activity.findViewById(entries[i]).performClick();
			intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(MyDingDanActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(titles[i], intent.getStringExtra("title"));
			// The state sent for entry i is i*2, which gives 0, 2 and 4.
			assertEquals(i * 2, intent.getIntExtra("state", -1));
		}
	}
}
