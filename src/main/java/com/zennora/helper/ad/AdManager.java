/*
 * Loads ads under the one fixed id 1001, which getAdId exposes, and logs ad_show through App when
 * an ad is shown.
 */
package com.zennora.helper.ad;

import com.apifho.hdodenhof.AdLoader;
import com.apifho.hdodenhof.ExtraParams;
import com.zennora.helper.App;

public class AdManager {
	private static final int AD_ID = 1001;

	public static int getAdId() {
		return AD_ID;
	}

	public static void loadAd(ExtraParams params) {
		AdLoader.load(AD_ID, params);
	}

	public static void onAdShown() {
		App.trackEvent("ad_show");
	}
}
