/*
 * Relays Wi-Fi callbacks from WifiWatcherReceiver to the fragment through its static accessors.
 * On/off and connection changes pick the header, scan results refresh the list, and signal changes
 * rewrite tile 0's status.
 */
package com.zennora.helper.ui.fragment;

import android.net.wifi.ScanResult;
import android.view.View;

import com.apifho.hdodenhof.Receiver.WifiWatcherReceiver;
import com.zennora.helper.bean.FunctionItem;
import com.zennora.helper.util.WifiAdmin;
import com.zennora.helper.util.ToastHelper;

import java.util.List;

public class WifiStatusHandler extends WifiWatcherReceiver.WifiStatusListener {
	public final WifiManagerFragment fragment;

	public WifiStatusHandler(WifiManagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void wifiDisabled(boolean connected) {
		WifiManagerFragment.showDisconnectedUiFor(this.fragment);
		// The widget is told Wi-Fi is off and whether cached results are empty. A true return
		// hides the list area.
		if (WifiManagerFragment.getStatusWidget(this.fragment).updateStatus(false, WifiAdmin.getInstance().getScanResults().isEmpty())) {
			WifiManagerFragment.getContentLayout(this.fragment).setVisibility(View.GONE);
		}
	}

	@Override
	public void wifiEnableIng(boolean connecting) {
		super.wifiEnableIng(connecting);
		ToastHelper.getInstance().showMessage("WI-Fi开启中");
	}

	@Override
	public void wifiEnabled(boolean connected, boolean isUpdateConfig) {
		if (!connected) {
			WifiManagerFragment.showDisconnectedUiFor(this.fragment);
		} else {
			WifiManagerFragment.showConnectedUiFor(this.fragment);
		}

		if (connected) {
			WifiManagerFragment.getWifiListAdapter(this.fragment).notifyDataSetChanged();
		}
		// Unless this is a config update, or the singleton already sees a connection, the list
		// redraws from cached results.
		if (!isUpdateConfig && !WifiAdmin.getInstance().isConnected()) {
			WifiManagerFragment.refreshWifiList(this.fragment, WifiAdmin.getInstance().getScanResults(), false);
		}
	}

	@Override
	public void wifiResultRefresh(List<ScanResult> wifiList) {
		WifiManagerFragment.refreshWifiList(this.fragment, WifiAdmin.getInstance().getScanResults(), false);
	}

	@Override
	public void wifiSignalChange(int iSignal) {
		super.wifiSignalChange(iSignal);
		// Uses the live RSSI of the current connection, not iSignal. Tile 0 gets the resulting
		// percentage text.
		String signalText = WifiAdmin.getInstance().getSignalPercent(WifiAdmin.getInstance().getConnectionInfo().getRssi());
		FunctionItem item = FunctionRepository.getFunctionItems().get(0);
		item.setStatusText(signalText);
		WifiManagerFragment.getFunctionAdapter(this.fragment).updateItem(item);
	}
}
