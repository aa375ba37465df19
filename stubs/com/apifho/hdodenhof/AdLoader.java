// Stand-in for the ad service: no network; answers a load with a placeholder TT ad through EventBus.
package com.apifho.hdodenhof;

import android.os.Handler;
import android.os.Looper;

import com.apifho.hdodenhof.adwarpper.IAdWrapper;
import com.apifho.hdodenhof.event.AdSuccessEvent;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

public class AdLoader {
	public static void load(int id, ExtraParams params) {
		TTNativeExpressAd ad = new TTNativeExpressAd(params.activity);
		IAdWrapper wrapper = new IAdWrapper() {
			@Override
			public TTNativeExpressAd optTTNativeExpressAd() {
				return ad;
			}
		};
		new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new AdSuccessEvent(id, wrapper)));
	}
}
