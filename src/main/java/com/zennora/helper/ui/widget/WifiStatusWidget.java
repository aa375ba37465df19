/*
 * Status line shown in place of an empty network list; a tap turns Wi-Fi on when it is off, and
 * otherwise starts a scan and runs the refresh callback.
 */
package com.zennora.helper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.apifho.hdodenhof.Receiver.WifiWatcherReceiver;
import com.zennora.helper.util.WifiAdmin;

public class WifiStatusWidget extends TextView {
	private Runnable refreshDataListListener;

	public WifiStatusWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(v -> {
			if (!WifiAdmin.getInstance().isWifiEnabled()) {
				WifiAdmin.getInstance().openWifi();
			} else {
				WifiWatcherReceiver.scan();
				// Throws if setRefreshDataListListener was never called.
				refreshDataListListener.run();
			}
		});
	}

	public void setRefreshDataListListener(Runnable listener) {
		this.refreshDataListListener = listener;
	}

	public boolean updateStatus(boolean wifiEnabled, boolean noResults) {
		// Shown when Wi-Fi is off or has no results, and returns that flag; enabled with results
		// gives GONE and false.
		boolean nothingToList = !wifiEnabled || noResults;
		setVisibility(nothingToList ? VISIBLE : GONE);
		setText(wifiEnabled ? "未发现WiFi网络,点击刷新" : "WiFi已关闭,点击开启WiFi");
		return nothingToList;
	}

	public void refreshStatus() {
		WifiAdmin admin = WifiAdmin.getInstance();
		updateStatus(admin.isWifiEnabled(), admin.getScanResults().isEmpty());
	}
}
