package com.example;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

/**
 * Each test runs the app in Robolectric against a fresh shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestSupport {
	protected ShopServer shop;

	@Before
	public void startShop() throws Exception {
		// Each test gets a new server, so state does not carry over between tests.
		shop = ShopServer.start();
	}

	@After
	public void stopShop() {
		shop.stop();
	}

	/**
	 * Runs the main looper until no background work of the app is left and its answers are delivered.
	 */
	public static void settle() {
		// Waiting gives up after 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		int quiet = 0;
		// Three quiet passes in a row are needed, because a delivered answer can start new
		// background work.
		while (quiet < 3) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = appBusy() ? 0 : quiet + 1;
			if (System.currentTimeMillis() > end) {
				fail("the app's background work did not end");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static boolean appBusy() {
		for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
			if (entry.getKey() != Thread.currentThread()) {
				for (StackTraceElement frame : entry.getValue()) {
					// A thread counts as busy only while running app code. Idle pool threads and
					// the shop server's threads do not.
					if (frame.getClassName().startsWith("com.example.")) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
