// Stand-in for the Ks feed ad.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
	View getFeedView(Context context);
}
