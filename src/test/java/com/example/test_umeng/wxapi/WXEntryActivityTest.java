/*
 * Checks that WXEntryActivity finishes right after it is set up.
 */
package com.example.test_umeng.wxapi;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	@Test
	public void returnsToTheApp() {
		assertTrue(Robolectric.setupActivity(WXEntryActivity.class).isFinishing());
	}
}
