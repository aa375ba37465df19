/*
 * Marks function 4 done, opens DoneActivity for it, and finishes at once without a layout of its
 * own.
 */
package com.zennora.helper.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class BoostPowerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DoneActivity.start(this, 4);
		finish();
	}
}
