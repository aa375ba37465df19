/*
 * Shared facade over the system WifiManager, looked up through the library helper with App's
 * context on each call, for on/off state, switching on, connection details, scan results and
 * signal percent.
 */
package com.zennora.helper.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zennora.helper.App;

import java.util.ArrayList;
import java.util.List;

public class WifiAdmin {
	private static final WifiAdmin INSTANCE = new WifiAdmin();

	public static WifiAdmin getInstance() {
		return INSTANCE;
	}

	public WifiManager getWifiManager() {
		return com.apifho.hdodenhof.utils.WifiAdmin.getWifiManager(App.getContext());
	}

	public boolean isWifiEnabled() {
		return getWifiManager().isWifiEnabled();
	}

	public void openWifi() {
		getWifiManager().setWifiEnabled(true);
	}

	public boolean isConnected() {
		return com.apifho.hdodenhof.utils.WifiAdmin.isWifiConnect(App.getContext());
	}

	public String getSsid() {
		return getConnectionInfo().getSSID();
	}

	public WifiInfo getConnectionInfo() {
		return getWifiManager().getConnectionInfo();
	}

	public List<ScanResult> getScanResults() {
		List<ScanResult> results = getWifiManager().getScanResults();
		// A null scan list becomes an empty one, so callers can test isEmpty or iterate directly.
		return results == null ? new ArrayList<>() : results;
	}

	/** Maps -100 dBm or weaker to 0% and -50 dBm or stronger to 100%. */
	public String getSignalPercent(int rssi) {
		// Example: -70 dBm gives 2 × 30 = 60%; -40 gives 120, clamped to 100%.
		return Math.max(0, Math.min(100, 2 * (rssi + 100))) + "%";
	}
}
