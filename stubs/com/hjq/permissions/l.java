// Replacement for the permission library's request: the callback gets the granted permissions
// once the activity resumes after the system's dialog.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class l implements Application.ActivityLifecycleCallbacks {
	private final Activity activity;
	private String[] permissions;
	private c callback;

	private l(Activity activity) {
		this.activity = activity;
	}

	public static boolean a(Context context, String[] permissions) {
		for (String permission : permissions) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static l b(Activity activity) {
		return new l(activity);
	}

	public l a(String[] permissions) {
		this.permissions = permissions;
		return this;
	}

	public void a(c callback) {
		this.callback = callback;
		activity.getApplication().registerActivityLifecycleCallbacks(this);
		activity.requestPermissions(permissions, 1);
	}

	@Override
	public void onActivityResumed(Activity resumed) {
		if (resumed != activity) {
			return;
		}
		activity.getApplication().unregisterActivityLifecycleCallbacks(this);
		List<String> granted = new ArrayList<>();
		for (String permission : permissions) {
			if (a(activity, new String[] {permission})) {
				granted.add(permission);
			}
		}
		if (!granted.isEmpty()) {
			callback.a(granted, granted.size() == permissions.length);
		}
	}

	@Override
	public void onActivityCreated(Activity a, Bundle b) {}
	@Override
	public void onActivityStarted(Activity a) {}
	@Override
	public void onActivityPaused(Activity a) {}
	@Override
	public void onActivityStopped(Activity a) {}
	@Override
	public void onActivitySaveInstanceState(Activity a, Bundle b) {}
	@Override
	public void onActivityDestroyed(Activity a) {}
}
