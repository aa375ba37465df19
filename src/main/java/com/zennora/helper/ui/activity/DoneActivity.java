package com.zennora.helper.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.zennora.helper.bean.FunctionItem;
import com.zennora.helper.ui.fragment.FunctionRepository;

import org.greenrobot.eventbus.EventBus;

public class DoneActivity extends Activity {
	/** Records the function as done and posts it and the overall item, so grid and header update. */
	public static void start(Activity activity, int index) {
		FunctionItem item = FunctionRepository.getFunctionItems().get(index);
		item.markDone();
		FunctionRepository.getOverallItem().refreshState();
		EventBus.getDefault().post(item);
		EventBus.getDefault().post(FunctionRepository.getOverallItem());
		activity.startActivity(new Intent(activity, DoneActivity.class).putExtra("index", index));
	}
}
