/*
 * Asks the given TT express ad to render itself.
 */
package com.zennora.helper.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressAdHelper {
	public static void setup(TTNativeExpressAd ad, Activity activity) {
		ad.render();
	}
}
