// Replacement for the Wi-Fi library's receiver of the system's Wi-Fi broadcasts.
package com.apifho.hdodenhof.Receiver;

import static android.net.wifi.WifiManager.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.apifho.hdodenhof.utils.WifiAdmin;

import java.util.ArrayList;
import java.util.List;

public class WifiWatcherReceiver extends BroadcastReceiver {
	private static final List<WifiStatusListener> LISTENERS = new ArrayList<>();
	private static Context context;

	public abstract static class WifiStatusListener {
		public void wifiDisabled(boolean connected) {}
		public void wifiEnableIng(boolean connecting) {}
		public void wifiEnabled(boolean connected, boolean isUpdateConfig) {}
		public void wifiResultRefresh(List<ScanResult> wifiList) {}
		public void wifiSignalChange(int iSignal) {}
	}

	public static void register(Context c) {
		context = c.getApplicationContext();
		IntentFilter filter = new IntentFilter(WIFI_STATE_CHANGED_ACTION);
		filter.addAction(NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(RSSI_CHANGED_ACTION);
		context.registerReceiver(new WifiWatcherReceiver(), filter);
	}

	public static void addWifiStatusListener(WifiStatusListener listener) {
		LISTENERS.add(listener);
	}

	public static void removeWifiStatusListener(WifiStatusListener listener) {
		LISTENERS.remove(listener);
	}

	public static void scan() {
		WifiAdmin.getWifiManager(context).startScan();
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		WifiManager manager = WifiAdmin.getWifiManager(c);
		boolean connected = WifiAdmin.isWifiConnect(c);
		String action = intent.getAction();
		int state = intent.getIntExtra(EXTRA_WIFI_STATE, WIFI_STATE_UNKNOWN);
		for (WifiStatusListener listener : new ArrayList<>(LISTENERS)) {
			if (WIFI_STATE_CHANGED_ACTION.equals(action)) {
				if (state == WIFI_STATE_DISABLED) {
					listener.wifiDisabled(connected);
				} else if (state == WIFI_STATE_ENABLING) {
					listener.wifiEnableIng(connected);
				} else if (state == WIFI_STATE_ENABLED) {
					listener.wifiEnabled(connected, false);
				}
			} else if (NETWORK_STATE_CHANGED_ACTION.equals(action) && manager.isWifiEnabled()) {
				listener.wifiEnabled(connected, true);
			} else if (SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
				listener.wifiResultRefresh(manager.getScanResults());
			} else if (RSSI_CHANGED_ACTION.equals(action)) {
				listener.wifiSignalChange(intent.getIntExtra(EXTRA_NEW_RSSI, -127));
			}
		}
	}
}
