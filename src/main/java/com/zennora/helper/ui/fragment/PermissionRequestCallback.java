/*
 * Shared permission callback that forwards the granted list and the all-granted flag to
 * WifiManagerFragment.postRefreshEvent.
 */
package com.zennora.helper.ui.fragment;

import com.hjq.permissions.c;

import java.util.List;

public class PermissionRequestCallback implements c {
	public static final PermissionRequestCallback INSTANCE = new PermissionRequestCallback();

	@Override
	public void a(List<String> granted, boolean all) {
		WifiManagerFragment.postRefreshEvent(granted, all);
	}
}
