/*
 * Shared instance that shows toasts with the application context, short for showToast and long for
 * showMessage; it needs App to be created first.
 */
package com.zennora.helper.util;

import android.widget.Toast;

import com.zennora.helper.App;

public class ToastHelper {
	private static final ToastHelper INSTANCE = new ToastHelper();

	public static ToastHelper getInstance() {
		return INSTANCE;
	}

	public void showToast(String text) {
		Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(String text) {
		Toast.makeText(App.getContext(), text, Toast.LENGTH_LONG).show();
	}
}
