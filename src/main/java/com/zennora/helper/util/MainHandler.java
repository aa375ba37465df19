/*
 * Builds a new main-thread Handler on every call.
 */
package com.zennora.helper.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
	public static Handler getHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
