package com.example.nyapp;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.example.fragments.Fragment_Shopping_Cart;

/**
 * 购物车, opened from the product list
 */
public class ShoppingCarActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shopingcar);
		// On a rebuild the fragment manager restores the cart by itself. Adding another would
		// stack a second cart in the container.
		if (savedInstanceState == null) { // 重建时恢复原来的购物车
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new Fragment_Shopping_Cart())
					.commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// layout_back belongs to the cart fragment's view. That view is in place by onStart, not
		// during onCreate.
		initView();
	}

	// the cart hides its back button in the tab; here it closes the screen
	@Override
	public void initView() {
		View layout_back = findViewById(R.id.layout_back);
		layout_back.setVisibility(View.VISIBLE);
		layout_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
