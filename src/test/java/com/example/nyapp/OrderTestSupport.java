/*
 * Shared helpers for the order tests: put a logged-in user straight into ACache, log in through
 * the form, start an activity and let it load, open the order list for a state, and read texts and
 * list rows.
 */
package com.example.nyapp;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ShopTestSupport;
import com.example.classes.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public abstract class OrderTestSupport extends ShopTestSupport {

	/**
	 * Writes the two cache entries that a successful login leaves, so screens act as logged in
	 * without a login call.
	 */
	protected static void alreadyLoggedIn(String userName) {
		User user = new User();
		user.setUser_Name(userName);
		ACache cache = ACache.get(RuntimeEnvironment.getApplication());
		cache.put("user", user);
		cache.put("loginString", "true");
	}

	protected static LoginActivity logIn(Intent intent, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.username)).setText("nongyi");
		((EditText) activity.findViewById(R.id.password)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		settle();
		return activity;
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	protected static MyDingDanActivity orders(int state) {
		// The state extra picks which orders are listed: 0 for all, 2 for those to pay, 4 for
		// shipped ones.
		return start(MyDingDanActivity.class, new Intent().putExtra("title", "订单").putExtra("state", state));
	}

	protected static View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.list_dingdan);
		// Builds a new row view from the adapter instead of taking a laid-out child, so it works
		// before any layout pass.
		return list.getAdapter().getView(position, null, list);
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
