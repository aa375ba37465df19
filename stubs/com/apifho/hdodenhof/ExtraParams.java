// Stand-in for the ad library's load parameters.
package com.apifho.hdodenhof;

import android.app.Activity;

public class ExtraParams {
	public final Activity activity;

	public ExtraParams(Activity activity) {
		this.activity = activity;
	}
}
