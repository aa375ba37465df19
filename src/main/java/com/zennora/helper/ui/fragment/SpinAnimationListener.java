/*
 * Spins the refresh icon. The icon is unclickable while the rotation runs and clickable again when
 * it ends, and a spin of several turns stops early once Wi-Fi connects.
 */
package com.zennora.helper.ui.fragment;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.zennora.helper.util.WifiAdmin;

public class SpinAnimationListener implements Animation.AnimationListener {
	public final WifiManagerFragment fragment;
	public final boolean connectedAtStart;
	public final RotateAnimation spinAnimation;

	public SpinAnimationListener(WifiManagerFragment fragment, boolean connectedAtStart, RotateAnimation animation) {
		this.fragment = fragment;
		this.connectedAtStart = connectedAtStart;
		this.spinAnimation = animation;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		WifiManagerFragment.getRefreshImage(this.fragment).setClickable(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// Only spins that began while disconnected repeat. At each repeat, a connection that
		// appeared since the start cancels the remaining turns.
		if (!this.connectedAtStart && WifiAdmin.getInstance().isConnected()) {
			this.spinAnimation.cancel();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		WifiManagerFragment.getRefreshImage(this.fragment).setClickable(false);
	}
}
