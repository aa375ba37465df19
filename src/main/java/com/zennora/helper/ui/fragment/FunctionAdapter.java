/*
 * Binds function items into item_function cells showing icon, name and status text. setItems
 * replaces the list with a full refresh; updateItem redraws only the cell holding the given item
 * and reports whether it was found. A tap first counts the click, then posts the overall item on
 * EventBus, then calls the listener.
 */
package com.zennora.helper.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennora.helper.R;
import com.zennora.helper.bean.FunctionItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public interface OnItemClickListener {
		void onItemClick(FunctionItem item, int position, View extra);
	}

	private final LayoutInflater inflater;
	private List<FunctionItem> items = new ArrayList<>();
	private OnItemClickListener listener;

	public FunctionAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(List<FunctionItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public boolean updateItem(FunctionItem item) {
		// indexOf relies on equals, which FunctionItem does not override, so only the same
		// instance matches.
		int position = items.indexOf(item);
		if (position >= 0) {
			notifyItemChanged(position);
		}
		return position >= 0;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_function, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		FunctionItem item = items.get(position);
		View view = holder.itemView;
		((ImageView) view.findViewById(R.id.function_icon)).setImageResource(item.icon);
		((TextView) view.findViewById(R.id.function_name)).setText(item.name);
		((TextView) view.findViewById(R.id.function_status)).setText(item.getStatusText());
		view.setOnClickListener(v -> {
			FunctionRepository.countClick();
			EventBus.getDefault().post(FunctionRepository.getOverallItem());
			// The listener must be set before any cell is tapped.
			listener.onItemClick(item, position, v);
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
}
