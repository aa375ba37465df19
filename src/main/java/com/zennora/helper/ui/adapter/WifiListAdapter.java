/*
 * Shows scanned networks as two-line rows of SSID and signal percent, and hands a tapped network
 * to the listener. setData swaps in the caller's list with a full refresh, skipped during
 * scrolling unless forced; release drops the RecyclerView and empties the data.
 */
package com.zennora.helper.ui.adapter;

import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennora.helper.util.WifiAdmin;

import java.util.ArrayList;
import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public interface OnWifiClickListener {
		void onWifiClick(ScanResult result);
	}

	private final OnWifiClickListener listener;
	private RecyclerView recyclerView;
	private List<ScanResult> data = new ArrayList<>();

	public WifiListAdapter(OnWifiClickListener listener, RecyclerView recyclerView) {
		this.listener = listener;
		this.recyclerView = recyclerView;
	}

	/** Without forceUpdate, the list is not replaced while the user scrolls it. */
	public void setData(List<ScanResult> list, boolean forceUpdate) {
		// A skipped list is dropped rather than kept, so a later call must bring it again; a null
		// RecyclerView, as after release, never blocks the update.
		if (!forceUpdate && recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
			return;
		}
		data = list;
		notifyDataSetChanged();
	}

	public void release() {
		recyclerView = null;
		data = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// ViewHolder is abstract, hence the empty anonymous subclass.
		return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(android.R.layout.simple_list_item_2, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ScanResult result = data.get(position);
		((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(result.SSID);
		((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(WifiAdmin.getInstance().getSignalPercent(result.level));
		// Each row's click passes the ScanResult bound to it at that time.
		holder.itemView.setOnClickListener(v -> listener.onWifiClick(result));
	}

	@Override
	public int getItemCount() {
		return data.size();
	}
}
