/*
 * Opens Product_listActivity from search, the first page or a category, then checks the count
 * line, the rows, the filter panel, sorting, paging by pulling up, and the back and cart buttons.
 * Rows are read from the pull-to-refresh view's inner ListView, so header and footer views are
 * left out of counts and positions.
 */
package com.example.nyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ShopTestSupport;
import com.example.classes.ProductJson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProductListTest extends ShopTestSupport {
	private Product_listActivity a;

	/**
	 * from names where the list was opened (first, class or search); type carries the category
	 * name, the category id or the search words.
	 */
	private void open(String from, String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Product_listActivity.class);
		a = Robolectric.buildActivity(Product_listActivity.class, intent.putExtra("from", from).putExtra("type", type))
				.setup().get();
		settle();
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		settle();
	}

	private ListView list() {
		return ((PullToRefreshListView) a.findViewById(R.id.ptrlvFinanceNews)).getRefreshableView();
	}

	private int rows() {
		// The inner ListView counts its header and footer views, and subtracting them leaves only
		// data rows.
		return list().getCount() - list().getHeaderViewsCount() - list().getFooterViewsCount();
	}

	private ProductJson row(int i) {
		// Shifts positions past the header views, so row(0) is the first product.
		return (ProductJson) list().getItemAtPosition(list().getHeaderViewsCount() + i);
	}

	private void search(String words) {
		((EditText) a.findViewById(R.id.editText1)).setText(words);
		click(R.id.saoyisao);
	}

	/**
	 * Opens a filter row's option list and clicks the option at that position.
	 */
	private void choose(int rowId, int option) {
		click(rowId);
		shadowOf((ListView) a.findViewById(R.id.shai_list)).performItemClick(option);
	}

	@Test
	public void loadsFromSearchFirstPageAndCategory() {
		open("first", "除草剂");
		assertEquals("总共5个产品", text(R.id.text_zonggong));
		assertEquals(5, rows());
		// Category 1 also takes in the products of its sub-categories (see cateAndBelow).
		open("class", "1");
		assertEquals("总共5个产品", text(R.id.text_zonggong));
		open("search", "");
		// Empty search words match every product, because every name contains the empty string: 14
		// match, but one page holds 10 (PAGE_SIZE).
		assertEquals("总共14个产品", text(R.id.text_zonggong));
		assertEquals(10, rows());
		View first = list().getAdapter().getView(list().getHeaderViewsCount(), null, list());
		assertEquals("农丰草甘膦", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("南京红太阳", ((TextView) first.findViewById(R.id.tvContent)).getText().toString());
		// The list price is the first tier's price, here 180.0.
		assertEquals("￥180.0", ((TextView) first.findViewById(R.id.text_price)).getText().toString());
		assertEquals("销量320", ((TextView) first.findViewById(R.id.text_deal)).getText().toString());
		first.performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(Product_detaileActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("id", 0));
		assertEquals("农丰", detail.getStringExtra("name"));
		assertEquals("除草剂", detail.getStringExtra("type"));
	}

	@Test
	public void searchesAgainFromItsBox() {
		open("search", "");
		search("草甘膦");
		assertEquals("总共2个产品", text(R.id.text_zonggong));
		assertEquals(2, rows());
	}

	@Test
	public void filtersByEnterpriseDosageformTypeAndPrice() {
		open("search", "");
		click(R.id.btn_shaixuan);
		assertEquals(View.VISIBLE, a.findViewById(R.id.shaixuan_linear).getVisibility());
		choose(R.id.qiye_layout, 1);
		choose(R.id.jixing_layout, 0);
		choose(R.id.leiixng_layout, 3);
		choose(R.id.jiege_layout, 4);
		assertEquals("江苏扬农 水剂 调节剂及其他 1000以上", text(R.id.text_qiye) + " " + text(R.id.text_jixing) + " "
				+ text(R.id.text_leixing) + " " + text(R.id.text_jiage));
		// Reset sets all four filter texts back to 全部.
		click(R.id.btn_chongzhi);
		assertEquals("全部全部全部全部", text(R.id.text_qiye) + text(R.id.text_jixing) + text(R.id.text_leixing)
				+ text(R.id.text_jiage));
		choose(R.id.qiye_layout, 1);
		choose(R.id.leiixng_layout, 3);
		click(R.id.btn_queding);
		// Enterprise and type alone leave one product, and confirming hides the filter panel.
		assertEquals("总共1个产品", text(R.id.text_zonggong));
		assertEquals("丰收灵", row(0).getPro_Name());
		assertEquals(View.GONE, a.findViewById(R.id.shaixuan_linear).getVisibility());
	}

	@Test
	public void aSearchWithoutMatchesHasNoFilterOptions() {
		open("search", "没有这个");
		// With no matches the server's option lists are empty, so each filter row shows a toast
		// instead of opening.
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty4).getVisibility());
		click(R.id.qiye_layout);
		assertEquals("没有企业", ShadowToast.getTextOfLatestToast());
		click(R.id.jixing_layout);
		assertEquals("没有剂型", ShadowToast.getTextOfLatestToast());
		click(R.id.leiixng_layout);
		assertEquals("没有类型", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.findViewById(R.id.shaixuan2_linear).getVisibility());
	}

	@Test
	public void sortsByPriceBothWaysAndBySales() {
		open("search", "");
		click(R.id.price_paixu);
		// row(9) is the last of the ten loaded rows; the second price click reverses the order, so
		// first and last swap.
		assertEquals("稻清 飞虱净", row(0).getPro_Name() + " " + row(9).getPro_Name());
		click(R.id.price_paixu);
		assertEquals("飞虱净 稻清", row(0).getPro_Name() + " " + row(9).getPro_Name());
		click(R.id.xiaolinag_paixu);
		assertEquals("虫克 飞虱净", row(0).getPro_Name() + " " + row(9).getPro_Name());
	}

	private void pullUp() {
		// Scrolls to the end first, so the drag starts with the list at its bottom.
		list().setSelection(list().getCount() - 2);
		settle();
		View ptrlv = a.findViewById(R.id.ptrlvFinanceNews);
		long t = SystemClock.uptimeMillis();
		// A down at y 300 and moves to 280, 270 and 0 make a 300-pixel upward drag, which the up
		// at 0 ends.
		float[] ys = { 300, 280, 270, 0 };
		for (int i = 0; i < ys.length; i++) {
			ptrlv.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					100, ys[i], 0));
		}
		ptrlv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
		settle();
	}

	@Test
	public void pullingUpAppendsTheNextPageUntilNoneIsLeft() {
		open("search", "");
		pullUp();
		// Page 2 adds the last four of the 14 products, indices 10 to 13 in page().
		assertEquals(14, rows());
		assertEquals("丰收灵", row(13).getPro_Name());
		pullUp();
		assertEquals("没有更多数据请慢慢等待！", ShadowToast.getTextOfLatestToast());
		assertEquals(14, rows());
		click(R.id.btn_shaixuan);
		// Applying a filter reloads from the first page, which now holds four products.
		choose(R.id.qiye_layout, 1);
		click(R.id.btn_queding);
		assertEquals("总共4个产品", text(R.id.text_zonggong));
		assertEquals(4, rows());
	}

	@Test
	public void backFinishesAndCartOpensTheCart() {
		open("search", "");
		click(R.id.cart_layout);
		assertEquals(ShoppingCarActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		click(R.id.layout_back);
		assertTrue(a.isFinishing());
	}
}
