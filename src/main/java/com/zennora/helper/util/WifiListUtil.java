/*
 * Returns a sorted copy, strongest signal (highest level) first, leaving the given list unchanged.
 */
package com.zennora.helper.util;

import android.net.wifi.ScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiListUtil {
	public static List<ScanResult> sortResults(List<ScanResult> list) {
		List<ScanResult> sorted = new ArrayList<>(list);
		Collections.sort(sorted, (a, b) -> b.level - a.level);
		return sorted;
	}
}
