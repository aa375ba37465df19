/*
 * Screen the tests expect grid item 2 to open once Wi-Fi is on and connected.
 */
package com.zennora.helper.ui.activity;

import android.app.Activity;

public class WifiSecurityScanActivity extends Activity {
}
