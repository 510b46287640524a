/*
 * Tests the shopping cart fragment through Robolectric. Each test seeds the cart cache with
 * TianjiaCart.addCart2, then opens the cart through MainActivity's cart tab or through
 * ShoppingCarActivity, and checks rows, totals, the discount text and the cached JSON. The helpers
 * share the fields a and cart, so open must run before click, row or cache. In the numbers below,
 * product 1 costs 180 a box under ten boxes and 170.0 from ten, with a 170.00 discount at ten; one
 * of product 3 costs 240.00.
 */
package com.example.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ShopTestSupport;
import com.example.classes.User;
import com.example.nyapp.DingdanActivity;
import com.example.nyapp.LoginActivity;
import com.example.nyapp.MainActivity;
import com.example.nyapp.R;
import com.example.nyapp.ShoppingCarActivity;
import com.example.util.TianjiaCart;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ShoppingCartTest extends ShopTestSupport {
	private Activity a;
	private View cart;

	/**
	 * Takes id, count pairs, so the array length must be even. open(1, 10, 3, 1) caches ten of
	 * product 1 and one of product 3 before MainActivity starts, so the cart's first load already
	 * sees them.
	 */
	private void open(int... idCount) {
		for (int i = 0; i < idCount.length; i += 2) {
			TianjiaCart.addCart2(idCount[i], String.valueOf(idCount[i + 1]), RuntimeEnvironment.getApplication());
		}
		a = Robolectric.setupActivity(MainActivity.class);
		settle();
		// The tab must be clicked and settled before the fragment lookup, or fragment_container
		// still holds another page.
		a.findViewById(R.id.shopping_CartFragment).performClick();
		settle();
		cart = ((MainActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
	}

	private void click(int id) {
		cart.findViewById(id).performClick();
		settle();
	}

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private View row(int i) {
		ListView lv = (ListView) cart.findViewById(R.id.lv);
		// populateItems lays the adapter's rows out as children; without it getChildAt returns
		// null.
		shadowOf(lv).populateItems();
		return lv.getChildAt(i);
	}

	private String cache() {
		// Reads the {"Id","Count"} entries the app keeps under testJsonArray, as a JSON string.
		return ACache.get(a).getAsJSONArray("testJsonArray").toString();
	}

	@Test
	public void listsTheCachedItemsWithTotalsAndDiscount() {
		open(1, 10, 3, 1);
		// Inside MainActivity the cart has no back bar; in ShoppingCarActivity the same fragment
		// shows one, as checked below.
		assertEquals(View.GONE, cart.findViewById(R.id.layout_back).getVisibility());
		assertEquals("170.0元", text(row(0), R.id.text_price));
		assertEquals("10", text(row(0), R.id.text_count));
		// Ten boxes reach the 170.0 tier: 10 × 170 = 1700, less the 170.00 discount, is 1530.00,
		// and adding 240.00 for product 3 gives 1770.00.
		assertEquals("1530.00元", text(row(0), R.id.text_zhongshu));
		assertEquals("240.00元", text(row(1), R.id.text_zhongshu));
		assertEquals("总共花费1770.00元", text(cart, R.id.textzongjia));
		assertEquals("共优惠170.00元", text(cart, R.id.textFreePrice));

		a = Robolectric.buildActivity(ShoppingCarActivity.class).setup().recreate().get(); // e.g. the screen turned
		settle();
		// One child means recreation did not stack a second cart fragment on the restored one.
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.fragment_container)).getChildCount());
		assertEquals("总共花费1770.00元", text(a.getWindow().getDecorView(), R.id.textzongjia));
		assertEquals(View.VISIBLE, a.findViewById(R.id.layout_back).getVisibility());
		a.findViewById(R.id.layout_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyCartAndLostConnection() {
		a = Robolectric.setupActivity(ShoppingCarActivity.class);
		settle();
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.jiesuan).getVisibility());
		for (int id : new int[] { R.id.select, R.id.deselect, R.id.show }) {
			assertFalse(a.findViewById(id).isShown());
		}
		shop.stop();
		TianjiaCart.addCart2(1, "1", RuntimeEnvironment.getApplication());
		Robolectric.setupActivity(ShoppingCarActivity.class);
		settle();
		assertEquals(2, ShadowToast.shownToastCount()); // the cart's first load and its reload on resume
		assertEquals("网络断开连接！", ShadowToast.getTextOfLatestToast());
	}

	// nothing ticked: no total, no discount, and 结算 opens nothing
	private void nothingChosen() {
		assertEquals("总共花费0元", text(cart, R.id.textzongjia));
		assertEquals("", text(cart, R.id.textFreePrice));
		click(R.id.btn_jiesuan);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void selectingItemsRecomputesTheTotal() {
		open(1, 10, 3, 1);
		// Every row starts ticked, so this click unticks product 1: only product 3's 240.00
		// remains and the discount line empties.
		row(0).findViewById(R.id.cbCheck).performClick();
		settle();
		assertEquals("总共花费240.00元", text(cart, R.id.textzongjia));
		assertEquals("", text(cart, R.id.textFreePrice));
		click(R.id.select);
		assertEquals("总共花费1770.00元", text(cart, R.id.textzongjia));
		click(R.id.deselect);
		nothingChosen();
		row(0).findViewById(R.id.cbCheck).performClick();
		settle();
		assertEquals("总共花费1530.00元", text(cart, R.id.textzongjia));
		// checkBox1 toggles all rows: this click adds product 3 back, and the second one clears
		// the choice.
		click(R.id.checkBox1);
		assertEquals("总共花费1770.00元", text(cart, R.id.textzongjia));
		click(R.id.checkBox1);
		nothingChosen();
	}

	@Test
	public void deletingAnItemRemovesItFromListAndCache() {
		open(1, 10, 3, 1);
		// The list, the cached entries and the total all lose product 1 together.
		row(0).findViewById(R.id.btnDel).performClick();
		settle();
		assertEquals(1, ((ListView) cart.findViewById(R.id.lv)).getAdapter().getCount());
		assertEquals("[{\"Id\":3,\"Count\":1}]", cache());
		assertEquals("总共花费240.00元", text(cart, R.id.textzongjia));
	}

	/**
	 * Pass numAdd or numSub for one step, or 0 to type the count; the dialog's positive button
	 * applies either.
	 */
	private void changeCount(int button, String typed) {
		row(0).findViewById(R.id.btn_xuanze).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (button != 0) {
			dialog.findViewById(button).performClick();
			settle();
		} else {
			((EditText) dialog.findViewById(R.id.edt)).setText(typed);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
	}

	@Test
	public void changingTheCountFollowsTierPriceAndDiscount() {
		// Nine boxes stay in the first tier: 9 × 180 = 1620.00, with no discount.
		open(1, 9);
		assertEquals("总共花费1620.00元", text(cart, R.id.textzongjia));
		changeCount(R.id.numAdd, null);
		assertEquals("10", text(row(0), R.id.text_count));
		assertEquals("170.0元", text(row(0), R.id.text_price));
		assertEquals("总共花费1530.00元", text(cart, R.id.textzongjia));
		assertEquals("共优惠170.00元", text(cart, R.id.textFreePrice));
		assertEquals("[{\"Id\":1,\"Count\":10}]", cache());
		changeCount(R.id.numSub, null);
		assertEquals("180.0元", text(row(0), R.id.text_price));
		assertEquals("总共花费1620.00元", text(cart, R.id.textzongjia));
		// 12 × 170 = 2040, and 1836.00 is 2040 less a tenth, the same 10% as at ten boxes.
		changeCount(0, "12");
		assertEquals("总共花费1836.00元", text(cart, R.id.textzongjia));
		// An empty entry leaves a count of 1, and so does 0 after 12: the total falls back to one
		// box at 180.00 and the cache holds Count 1.
		changeCount(0, "");
		assertEquals("1", text(row(0), R.id.text_count));
		changeCount(0, "12");
		changeCount(0, "0");
		assertEquals("总共花费180.00元", text(cart, R.id.textzongjia));
		assertEquals("[{\"Id\":1,\"Count\":1}]", cache());
	}

	@Test
	public void checkoutAsksForLoginThenOpensTheOrder() {
		open(1, 10);
		// Without the user and loginString cache entries, checkout opens LoginActivity instead of
		// the order screen.
		click(R.id.btn_jiesuan);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		User user = new User();
		user.setUser_Name("nongyi");
		ACache.get(a).put("user", user);
		ACache.get(a).put("loginString", "true");
		click(R.id.btn_jiesuan);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(DingdanActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("0", i.getStringExtra("index"));
		assertEquals(1530.0, i.getDoubleExtra("zongjia", 0), 0.001);
		assertEquals("170.00", i.getStringExtra("_freePrice"));
		assertEquals(2, ((Map<?, ?>) i.getSerializableExtra("freePriceJsons")).size());
	}
}
