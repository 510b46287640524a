package com.example.nyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AbDemoActivityTest extends OrderTestSupport {

	@Test
	public void buttonShowsMyNongYi() {
		AbDemoActivity activity = Robolectric.setupActivity(AbDemoActivity.class);
		activity.findViewById(R.id.text_takeintomoney).performClick();
		settle();
		assertEquals("我的农易", text(activity, R.id.text_title));
		assertTrue(activity.findViewById(R.id.btn_login).isShown());
	}
}
