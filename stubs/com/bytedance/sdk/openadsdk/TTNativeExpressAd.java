// Stand-in for the TT express ad: a placeholder view reading "AD".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
	private final TextView view;

	public TTNativeExpressAd(Context context) {
		view = new TextView(context);
	}

	public View getExpressAdView() {
		return view;
	}

	public void render() {
		view.setText("AD");
	}
}
