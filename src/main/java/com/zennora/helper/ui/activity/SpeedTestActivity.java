/*
 * Opens this screen from another activity, putting the given flag in the boolean extra auto_start.
 */
package com.zennora.helper.ui.activity;

import android.app.Activity;
import android.content.Intent;

public class SpeedTestActivity extends Activity {
	public static void start(Activity activity, boolean autoStart) {
		activity.startActivity(new Intent(activity, SpeedTestActivity.class).putExtra("auto_start", autoStart));
	}
}
