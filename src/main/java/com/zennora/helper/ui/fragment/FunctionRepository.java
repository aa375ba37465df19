/*
 * Static home for the six grid items, the overall item with index -1 and a tap counter; the
 * counter and each item's done time persist in the private preferences file function.
 */
package com.zennora.helper.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennora.helper.App;
import com.zennora.helper.bean.FunctionItem;

import java.util.Arrays;
import java.util.List;

public class FunctionRepository {
	/**
	 * Fixed-size list; each item's index equals its position, which DoneActivity.start relies on
	 * when it looks items up.
	 */
	private static final List<FunctionItem> ITEMS = Arrays.asList(
			new FunctionItem(0, "WiFi信号", android.R.drawable.ic_menu_info_details),
			new FunctionItem(1, "网速测试", android.R.drawable.ic_menu_upload),
			new FunctionItem(2, "安全检测", android.R.drawable.ic_lock_lock),
			new FunctionItem(3, "刷新WiFi", android.R.drawable.ic_menu_rotate),
			new FunctionItem(4, "省电优化", android.R.drawable.ic_lock_idle_low_battery),
			new FunctionItem(5, "手机降温", android.R.drawable.ic_menu_manage));
	private static final FunctionItem OVERALL = new FunctionItem(-1, "", 0);

	public static List<FunctionItem> getFunctionItems() {
		return ITEMS;
	}

	public static FunctionItem getOverallItem() {
		return OVERALL;
	}

	public static int getClickCount() {
		return prefs().getInt("clicks", 0);
	}

	static void countClick() {
		prefs().edit().putInt("clicks", getClickCount() + 1).apply();
	}

	public static SharedPreferences prefs() {
		// Needs App.onCreate to have run, else the context is null.
		return App.getContext().getSharedPreferences("function", Context.MODE_PRIVATE);
	}
}
