/*
 * Immutable event carrying one integer type code.
 */
package com.zennora.helper.model;

public class WifiRefreshEvent {
	public final int type;

	public WifiRefreshEvent(int type) {
		this.type = type;
	}
}
