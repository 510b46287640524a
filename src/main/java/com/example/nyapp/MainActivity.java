/*
 * Hosts five tab fragments in one container and switches between them by hiding the shown one and
 * showing the chosen one, so each keeps its state. initView builds the buttons and the fragments
 * array, whose positions must match the indices set in onTabClicked. Three fragments are added at
 * startup, and the other two are added the first time they are chosen. currentTabIndex tracks the
 * fragment and button on display, and each click updates it.
 */
package com.example.nyapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.example.fragments.Fragment_Classification;
import com.example.fragments.Fragment_Daigou;
import com.example.fragments.Fragment_Firstpage2;
import com.example.fragments.Fragment_MyNongYi;
import com.example.fragments.Fragment_Shopping_Cart;

public class MainActivity extends BaseActivity {
	private Fragment_Firstpage2 firstpageFragment;
	private Fragment_Classification classificationFragment;
	private Fragment_Shopping_Cart shopping_CartFragment;
	private Fragment_MyNongYi myNongYiFragment;
	private Fragment_Daigou dFragment_Daigou;
	private Fragment[] fragments;
	// 底部五个button
	private Button[] mTabs;
	// Current 下标
	private int currentTabIndex;
	/**
	 * Kept between clicks, so a view id not matched in onTabClicked reuses the previous tab.
	 */
	private int index;
	// 屏幕分辨率像素
	public static int dip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		System.out.println("------------------------屏幕分辨率为:" + dm.widthPixels
				+ " * " + dm.heightPixels);

		// Runs after setContentView, because initView looks up buttons in that layout.
		initView();
	}

	// 主fragment布局点击事件
	public void onTabClicked(View view) {
		// Maps the clicked button to its slot in fragments, e.g. the shopping cart button gives 2.
		switch (view.getId()) {
		case R.id.firstpageFragment:
			index = 0;
			break;
		case R.id.classificationFragment:

			index = 1;
			break;
		case R.id.shopping_CartFragment:
			index = 2;
			break;
		case R.id.myNongYiFragment:
			index = 3;
			break;
		case R.id.fragmentdaigou:
			index = 4;
			break;
		}

		// Clicking the tab already shown skips the transaction but still refreshes the button
		// states below.
		if (currentTabIndex != index) {
			FragmentTransaction trx = getSupportFragmentManager()
					.beginTransaction();

			trx.hide(fragments[currentTabIndex]);
			// The shopping cart and daigou fragments are not added in initView, so the first click
			// on either adds it here.
			if (!fragments[index].isAdded()) {
				trx.add(R.id.fragment_container, fragments[index]);
			}
			trx.show(fragments[index]).commit();
		}
		// Only one button stays selected, which the layout can use to style the active tab.
		mTabs[currentTabIndex].setSelected(false);
		mTabs[index].setSelected(true);
		currentTabIndex = index;
	}

	@Override
	public void initView() {
		mTabs = new Button[5];
		mTabs[0] = (Button) findViewById(R.id.firstpageFragment);
		mTabs[1] = (Button) findViewById(R.id.classificationFragment);
		mTabs[2] = (Button) findViewById(R.id.shopping_CartFragment);
		mTabs[3] = (Button) findViewById(R.id.myNongYiFragment);
		mTabs[4] = (Button) findViewById(R.id.fragmentdaigou);
		// Matches the default currentTabIndex of 0, so the first page starts marked as shown.
		mTabs[0].setSelected(true);

		firstpageFragment = new Fragment_Firstpage2();
		classificationFragment = new Fragment_Classification();
		shopping_CartFragment = new Fragment_Shopping_Cart();
		myNongYiFragment = new Fragment_MyNongYi();
		dFragment_Daigou = new Fragment_Daigou();
		// The order here must match the indices in onTabClicked.
		fragments = new Fragment[] { firstpageFragment, classificationFragment,
				shopping_CartFragment, myNongYiFragment,dFragment_Daigou };
		// Only three fragments are added now, and only the first page is left visible.
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.fragment_container, firstpageFragment)
				.add(R.id.fragment_container, classificationFragment)
				.add(R.id.fragment_container, myNongYiFragment)
				.hide(myNongYiFragment).hide(classificationFragment)
				.show(firstpageFragment).commit();

	}

}
