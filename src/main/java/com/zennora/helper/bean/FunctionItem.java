/*
 * One grid function: fixed index, name, icon, a free status text, and a needs-optimise flag that
 * is false until refreshState runs; index -1 is the overall item, and the others read done times
 * that markDone writes to the repository's preferences.
 */
package com.zennora.helper.bean;

import com.zennora.helper.ui.fragment.FunctionRepository;

public class FunctionItem {
	public final int index;
	public final String name;
	public final int icon;
	private String statusText = "";
	private boolean needsOptimize;

	public FunctionItem(int index, String name, int icon) {
		this.index = index;
		this.name = name;
		this.icon = icon;
	}

	/** Items 4 and 5 need optimising until done for 30 minutes, the overall item when any item does. */
	public void refreshState() {
		if (index < 0) {
			needsOptimize = false;
			for (FunctionItem item : FunctionRepository.getFunctionItems()) {
				needsOptimize |= item.needsOptimize;
			}
		} else {
			long doneAt = FunctionRepository.prefs().getLong("done_" + index, 0);
			// A never-done item reads 0, so it needs optimising; done 31 minutes ago gives
			// 1,860,000 > 1,800,000 ms, so it is true again.
			needsOptimize = index >= 4 && System.currentTimeMillis() - doneAt > 30 * 60 * 1000L;
		}
	}

	public void markDone() {
		FunctionRepository.prefs().edit().putLong("done_" + index, System.currentTimeMillis()).apply();
		refreshState();
	}

	public boolean needsOptimize() {
		return needsOptimize;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
}
