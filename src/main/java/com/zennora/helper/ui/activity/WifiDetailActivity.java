/*
 * Shows the ScanResult in extra data as plain text: SSID, signal percent and capabilities.
 */
package com.zennora.helper.ui.activity;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.widget.TextView;

import com.zennora.helper.util.WifiAdmin;

public class WifiDetailActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScanResult result = getIntent().getParcelableExtra("data");
		TextView text = new TextView(this);
		// Example: cafe at -70 dBm with [WPA2] gives cafe, 60% and [WPA2] on three lines.
		text.setText(result.SSID + "\n" + WifiAdmin.getInstance().getSignalPercent(result.level) + "\n" + result.capabilities);
		setContentView(text);
	}
}
