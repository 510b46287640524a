/*
 * Robolectric tests of the main tabs against the shop server. They cover the first page's product
 * groups and links, the three category levels, the 代购 tab, and the toasts shown when the server
 * cannot be reached.
 */
package com.example.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ShopTestSupport;
import com.example.nyapp.MainActivity;
import com.example.nyapp.Product_detaileActivity;
import com.example.nyapp.Product_listActivity;
import com.example.nyapp.R;

import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainTabsTest extends ShopTestSupport {
	private MainActivity a;

	/**
	 * setupActivity takes the activity through resume, and settle waits for its requests to be
	 * answered.
	 */
	private void start() {
		a = Robolectric.setupActivity(MainActivity.class);
		settle();
	}

	/**
	 * The helper clicks the view and checks which activity it started.
	 */
	private Intent clicked(View view, Class<?> opened) {
		view.performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(opened.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Reduces a list launch to its "from" and "type" extras, for example "class 201".
	 */
	private String list(View view) {
		Intent intent = clicked(view, Product_listActivity.class);
		return intent.getStringExtra("from") + " " + intent.getStringExtra("type");
	}

	@Test
	public void firstPageShowsTheGroupsAndOpensTheirLists() {
		start();
		ViewGroup chucao = (ViewGroup) a.findViewById(R.id.btn_chucao).getParent();
		// Each group's count includes one leading child that is not a product, so "5 5 4 3" means
		// 4, 4, 3 and 2 products.
		assertEquals("5 5 4 3", chucao.getChildCount() + " "
				+ ((ViewGroup) a.findViewById(R.id.btn_shachong).getParent()).getChildCount() + " "
				+ ((ViewGroup) a.findViewById(R.id.btn_shajun).getParent()).getChildCount() + " "
				+ ((ViewGroup) a.findViewById(R.id.btn_qita).getParent()).getChildCount());
		StringBuilder names = new StringBuilder();
		// The loop starts at 1 to skip that leading child.
		for (int i = 1; i < chucao.getChildCount(); i++) {
			names.append(((TextView) chucao.getChildAt(i)).getText()).append(' ');
		}
		assertEquals("玉农乐烟嘧磺隆 农丰草甘膦 稻清五氟磺草胺 麦草净唑草酮", names.toString().trim());
		TextView best = (TextView) chucao.getChildAt(1);
		Intent detail = clicked(best, Product_detaileActivity.class);
		assertEquals("3 玉农乐烟嘧磺隆 除草剂", detail.getIntExtra("id", 0) + " " + detail.getStringExtra("name") + " "
				+ detail.getStringExtra("type"));
		assertEquals("first 调节剂及其他", list(a.findViewById(R.id.btn_qita)));
		((EditText) a.findViewById(R.id.editText1)).setText(" 草甘膦 ");
		assertEquals("search 草甘膦", list(a.findViewById(R.id.button1)));
	}

	@Test
	public void categoriesOfEveryLevelOpenTheirLists() {
		start();
		a.findViewById(R.id.classificationFragment).performClick();
		ListView level1 = (ListView) a.findViewById(R.id.listView);
		assertEquals(4, level1.getCount());
		// Clicking the second top-level category fills linear_add with its sub-levels.
		shadowOf(level1).performItemClick(1);
		ViewGroup sub = (ViewGroup) a.findViewById(R.id.linear_add);
		assertEquals(4, sub.getChildCount());
		// The children open class 2, then 201, then 20101, one for each level.
		assertEquals("class 2", list(sub.getChildAt(0)));
		assertEquals("class 201", list(sub.getChildAt(1)));
		assertEquals("叶菜类", ((TextView) sub.getChildAt(2)).getText().toString());
		assertEquals("class 20101", list(sub.getChildAt(2)));
	}

	@Test
	public void daigouTabShowsItsPage() {
		start();
		a.findViewById(R.id.fragmentdaigou).performClick();
		settle();
		ViewGroup pages = (ViewGroup) a.findViewById(R.id.fragment_container);
		// The last child of the container is taken as the newest tab page.
		View daigou = pages.getChildAt(pages.getChildCount() - 1);
		assertEquals(View.VISIBLE, daigou.getVisibility());
		ArrayList<View> shown = new ArrayList<View>();
		daigou.findViewsWithText(shown, "代购", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, shown.size());
		// The first page is hidden, not removed.
		assertEquals(View.GONE, pages.getChildAt(0).getVisibility());
	}

	@Test
	public void anUnreachableServerIsToldOnTheFirstPageAndTheList() throws Exception {
		// Binding a free port and then closing it leaves a proxy port with nothing listening, so
		// every HTTP request fails.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		start();
		// One toast comes from the first page and one from the categories.
		assertEquals(2, ShadowToast.shownToastCount()); // 首页's and 分类's
		assertEquals("网络断开连接！", ShadowToast.getTextOfLatestToast());
		// With no answer, only the leading child of the group remains.
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.btn_chucao).getParent()).getChildCount());
		Robolectric.buildActivity(Product_listActivity.class,
				new Intent(a, Product_listActivity.class).putExtra("from", "search").putExtra("type", "")).setup();
		settle();
		assertEquals(3, ShadowToast.shownToastCount());
		// The product list uses its own wording for the same failure.
		assertEquals("网络连接异常请检查你的网络！", ShadowToast.getTextOfLatestToast());
	}
}
