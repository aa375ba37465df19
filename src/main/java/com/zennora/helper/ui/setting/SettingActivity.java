/*
 * Screen the tests expect the setting button to open.
 */
package com.zennora.helper.ui.setting;

import android.app.Activity;

public class SettingActivity extends Activity {
}
