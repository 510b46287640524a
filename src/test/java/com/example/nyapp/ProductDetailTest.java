/*
 * Opens Product_detaileActivity for a product id and checks its texts, its spec choice and adding
 * to the cart. It then checks the toasts for a missing product and for a stopped server.
 */
package com.example.nyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.ShopTestSupport;
import com.example.classes.ProductCart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProductDetailTest extends ShopTestSupport {

	private Product_detaileActivity open(int id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Product_detaileActivity.class).putExtra("id", id);
		Product_detaileActivity activity = Robolectric.buildActivity(Product_detaileActivity.class, intent).setup().get();
		settle();
		return activity;
	}

	private String text(Product_detaileActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheProductAndAddsTheChosenSpecToTheCart() {
		Product_detaileActivity a = open(1);
		assertEquals("[农丰]41%草甘膦水剂", text(a, R.id.text_prodctname));
		assertTrue(text(a, R.id.text_manfName).contains("南京红太阳"));
		assertTrue(text(a, R.id.text_product_type).contains("除草剂"));
		assertTrue(text(a, R.id.text_pizhun).contains("HNP32001-D1234"));
		assertTrue(text(a, R.id.text_dengji).contains("PD20080001"));
		assertTrue(text(a, R.id.text_biaozhun).contains("GB 20684-2006"));
		assertTrue(text(a, R.id.text_duxing).contains("低毒"));
		RadioGroup specs = (RadioGroup) a.findViewById(R.id.radioGroup);
		assertEquals(2, specs.getChildCount());
		assertEquals(1, specs.getCheckedRadioButtonId());
		// Shows the spec and its box price range, then one line per tier; the last tier, which has
		// no upper count, reads as N箱以上.
		assertEquals("1000ml×12瓶  170.00-180.00元/箱\n1-9箱 180.00元/箱\n10箱以上 170.00元/箱",
				((RadioButton) specs.getChildAt(0)).getText().toString());
		// After the second spec is chosen and added twice, the cart shows one row for product 2
		// with count 2, so repeated adds merge into one entry.
		specs.getChildAt(1).performClick();
		a.findViewById(R.id.text_tianjiagouwuche).performClick();
		a.findViewById(R.id.text_tianjiagouwuche).performClick();
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.layout_back).performClick();
		assertTrue(a.isFinishing());

		ShoppingCarActivity cart = Robolectric.setupActivity(ShoppingCarActivity.class);
		settle();
		ListView lv = (ListView) cart.findViewById(R.id.lv);
		assertEquals(1, lv.getAdapter().getCount());
		ProductCart item = (ProductCart) lv.getAdapter().getItem(0);
		assertEquals(2, item.getPro_Id());
		assertEquals(2, item.getCount());
	}

	@Test
	public void toastsRefusalsAndLostConnection() {
		// Id 99 matches no product, so the detail call answers 商品不存在.
		open(99);
		assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
		// With shop stopped the same request fails, and the connection toast shows.
		shop.stop();
		open(1);
		assertEquals("网络断开连接！", ShadowToast.getTextOfLatestToast());
	}
}
