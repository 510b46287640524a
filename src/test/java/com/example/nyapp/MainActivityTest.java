package com.example.nyapp;

import static org.junit.Assert.assertTrue;

import com.example.ShopTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ShopTestSupport {

	@Test
	public void startsOnTheFirstPage() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		settle();
		assertTrue(activity.findViewById(R.id.firstpageFragment).isSelected());
	}
}
