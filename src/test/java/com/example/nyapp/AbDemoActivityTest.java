/*
 * Checks that tapping text_takeintomoney on AbDemoActivity leads to a screen that shows btn_login.
 */
package com.example.nyapp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AbDemoActivityTest extends OrderTestSupport {

	@Test
	public void buttonShowsMyNongYi() {
		AbDemoActivity activity = Robolectric.setupActivity(AbDemoActivity.class);
		activity.findViewById(R.id.text_takeintomoney).performClick();
		settle();
		assertTrue(activity.findViewById(R.id.btn_login).isShown());
	}
}
