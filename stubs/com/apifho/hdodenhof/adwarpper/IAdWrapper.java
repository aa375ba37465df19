// Stand-in for the ad library's wrapper of a loaded ad.
package com.apifho.hdodenhof.adwarpper;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;

public interface IAdWrapper {
	default TTNativeExpressAd optTTNativeExpressAd() {
		return null;
	}

	default FrameLayout optTencentNativeExpressADView() {
		return null;
	}

	default KsFeedAd optKsFeedAd() {
		return null;
	}
}
