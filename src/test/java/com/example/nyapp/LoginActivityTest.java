/*
 * Logs in through LoginActivity's form as nongyi. A right password leaves the user and loginString
 * in ACache and closes the screen; a wrong one shows the server's refusal and caches nothing.
 */
package com.example.nyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ASimpleCache.org.afinal.simplecache.ACache;

import android.content.Intent;

import com.example.classes.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends OrderTestSupport {

	@Test
	public void rightPasswordCachesTheUserAndFinishes() {
		LoginActivity activity = logIn(new Intent(), "123456");
		ACache cache = ACache.get(activity);
		assertEquals("nongyi", ((User) cache.getAsObject("user")).getUser_Name());
		assertEquals("true", cache.getAsString("loginString"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongPasswordToastsTheServersMessage() {
		LoginActivity activity = logIn(new Intent(), "654321");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(ACache.get(activity).getAsString("loginString"));
		assertFalse(activity.isFinishing());
	}
}
