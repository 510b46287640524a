/*
 * Starts MainActivity and checks its bottom tabs and its clear-cache menu item.
 */
package com.example.nyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.Button;

import com.example.ShopTestSupport;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ShopTestSupport {

	@Test
	public void startsOnTheFirstPageWithFiveTabs() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		settle();
		int[] tabs = { R.id.firstpageFragment, R.id.classificationFragment, R.id.shopping_CartFragment,
				R.id.myNongYiFragment, R.id.fragmentdaigou };
		String[] labels = { "首页", "分类", "购物车", "我的农易", "代购" };
		// Checks the labels in tab order; only the first-page tab starts selected.
		for (int i = 0; i < tabs.length; i++) {
			Button tab = (Button) activity.findViewById(tabs[i]);
			assertEquals(labels[i], tab.getText().toString());
			assertEquals(i == 0, tab.isSelected());
		}
	}

	@Test
	public void clearCacheEmptiesTheImageCaches() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// A bitmap goes into the memory cache first, so an empty key set afterwards shows that the
		// menu item cleared it.
		ImageLoader.getInstance().getMemoryCache().put("http://shop.example/p.png",
				Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		// clickMenuItem returns true only when the activity handles the item.
		assertTrue(shadowOf(activity).clickMenuItem(R.id.item_clear_memory_cache));
		assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
	}
}
