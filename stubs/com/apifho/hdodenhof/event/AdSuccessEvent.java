// Stand-in for the ad library's loaded-ad event.
package com.apifho.hdodenhof.event;

import com.apifho.hdodenhof.adwarpper.IAdWrapper;

public class AdSuccessEvent {
	private final int id;
	private final IAdWrapper adWrapper;

	public AdSuccessEvent(int id, IAdWrapper adWrapper) {
		this.id = id;
		this.adWrapper = adWrapper;
	}

	public int getId() {
		return id;
	}

	public IAdWrapper getAdWrapper() {
		return adWrapper;
	}
}
