/*
 * Hosts the Wi-Fi manager fragment as the whole content.
 */
package com.zennora.helper.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zennora.helper.ui.fragment.WifiManagerFragment;

public class MainActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment, so adding it again would stack
		// a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WifiManagerFragment()).commit();
		}
	}
}
