/*
 * Keeps at most one loading dialog open through a shared static field, which show fills and cancel
 * empties.
 */
package com.example.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog the screens show while a request runs.
 */
public class MyProgressDialog {
	private static ProgressDialog dialog;

	public static void show(Context context, boolean cancelable, boolean cancelOnTouchOutside) {
		// Dismisses any dialog still open, so two never stack.
		cancel();
		dialog = new ProgressDialog(context);
		dialog.setMessage("加载中...");
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		dialog.show();
	}

	public static void cancel() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
