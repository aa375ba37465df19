/*
 * Keeps the application as a process-wide context, logs events under tag App, and registers the
 * Wi-Fi broadcast receiver at startup.
 */
package com.zennora.helper;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.apifho.hdodenhof.Receiver.WifiWatcherReceiver;

public class App extends Application {
	/**
	 * Null until onCreate runs.
	 */
	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void trackEvent(String event) {
		Log.i("App", event);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		WifiWatcherReceiver.register(this);
	}
}
