/*
 * Runs once at process start, before any activity: it records the device's ANDROID_ID for requests
 * and initialises the ImageLoader singleton with defaults, which must happen before displayImage
 * is called.
 */
package com.example.nyapp;

import android.app.Application;
import android.provider.Settings;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {
	// 设备号, sent as deviceId
	public static String sUdid;

	@Override
	public void onCreate() {
		super.onCreate();
		sUdid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
