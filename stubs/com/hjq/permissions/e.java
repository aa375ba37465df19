// Replacement for the permission library's permission names.
package com.hjq.permissions;

import android.Manifest;

public final class e {
	public static final class a {
		public static final String[] a = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	}
}
