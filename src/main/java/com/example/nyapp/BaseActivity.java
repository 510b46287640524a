/*
 * Abstract base activity that gives subclasses one shared image loader and an options menu whose
 * clear-cache item empties that loader's memory and disc caches. Subclasses must implement
 * initView, which this class never calls.
 */
package com.example.nyapp;

import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Static, so every subclass uses the same loader instance from getInstance.
	 */
	protected static ImageLoader sImageLoader = ImageLoader.getInstance();

	public abstract void initView();

	// 清除缓存
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.nong_yi, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handle = false;
		switch (item.getItemId()) {
		// Clear image cache
		case R.id.item_clear_memory_cache:
			sImageLoader.clearMemoryCache();
			sImageLoader.clearDiscCache();
			Toast.makeText(getApplication(), "清除成功", Toast.LENGTH_SHORT).show();
			handle = true;
			break;

		default:
			break;
		}

		// Returning false for any other item leaves it for the framework to handle further.
		return handle;
	}

}
