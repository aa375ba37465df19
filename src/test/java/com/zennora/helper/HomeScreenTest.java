/*
 * Robolectric tests of the home screen that MainActivity hosts. Each test sets shadowed Wi-Fi and
 * connectivity state, sends the system Wi-Fi broadcasts that App's receiver turns into listener
 * calls, posts EventBus events and taps views. It then checks texts, visibility, started screens,
 * toasts and logs. Every test must call start() first, and idle() must follow any step that posts
 * to the main looper.
 */
package com.zennora.helper;

import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.wifi.WifiManager.*;
import static android.view.View.*;
import static com.zennora.helper.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.net.wifi.*;
import android.os.Looper;
import android.support.v7.widget.*;
import android.view.*;
import android.view.animation.*;
import android.widget.*;

import com.apifho.hdodenhof.adwarpper.IAdWrapper;
import com.apifho.hdodenhof.event.AdSuccessEvent;
import com.hjq.permissions.e;
import com.kwad.sdk.api.KsFeedAd;
import com.zennora.helper.ad.AdManager;
import com.zennora.helper.ui.activity.*;
import com.zennora.helper.ui.fragment.FunctionRepository;
import com.zennora.helper.ui.setting.SettingActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/**
 * The h800dp qualifier gives a tall screen so every grid cell, position 5 included, is laid out
 * and cell() can find it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class HomeScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The shadowed system Wi-Fi service, the same one the app's helpers reach, so tests change its
	 * state and scan list here.
	 */
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/**
	 * setup() runs create, start, resume and visible; the idle afterwards lets posted work, such
	 * as the ad loader's reply, finish.
	 */
	private void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
	}

	@After
	public void finish() {
		controller.pause().stop().destroy();
	}

	/**
	 * Runs the tasks queued on the main looper, which otherwise wait, so Handler posts and pending
	 * layouts take effect.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * App's receiver turns this into listener calls; the state extra matters only for
	 * WIFI_STATE_CHANGED_ACTION, so other actions pass 0.
	 */
	private void send(String action, int wifiState) {
		app.sendBroadcast(new Intent(action).putExtra(EXTRA_WIFI_STATE, wifiState));
		idle();
	}

	/**
	 * Sets what isWifiConnect reports plus the connection info: SSID "Home" in quotes and RSSI
	 * -60, later expected as Home and 80%.
	 */
	private void connect(boolean connected) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(TYPE_WIFI, ShadowNetworkInfo.newInstance(null, TYPE_WIFI, 0, true, connected));
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("\"Home\"");
		shadowOf(info).setRssi(-60);
		shadowOf(wifi).setConnectionInfo(info);
	}

	private void scanResults(String... ssids) {
		ScanResult[] results = new ScanResult[ssids.length];
		for (int i = 0; i < ssids.length; i++) {
			results[i] = new ScanResult();
			results[i].SSID = ssids[i];
			// Levels rise by 20 per position: the first name gets -70 dBm (60%), the second -50
			// (100%).
			results[i].level = -70 + 20 * i;
			results[i].capabilities = "[WPA2]";
		}
		shadowOf(wifi).setScanResults(Arrays.asList(results));
	}

	private String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private String text(int id) {
		return text(activity.findViewById(id));
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	/**
	 * Idles first so adapter changes are laid out; a position without a laid-out view gives a null
	 * holder and throws here.
	 */
	private View cell(int id, int position) {
		idle();
		return ((RecyclerView) activity.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
	}

	private String status(int position) {
		return text(cell(rl_function, position).findViewById(function_status));
	}

	private void clickItem(int position) {
		cell(rl_function, position).performClick();
		idle();
	}

	/**
	 * Each call consumes the next started intent, so calls must follow the order screens were
	 * opened.
	 */
	private Intent started(Class<?> screen) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void startShowsHomeScreen() {
		start();
		RecyclerView grid = activity.findViewById(rl_function);
		assertEquals(6, grid.getAdapter().getItemCount());
		assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
	}

	@Test
	public void headerFollowsConnection() {
		connect(true);
		start();
		send(WIFI_STATE_CHANGED_ACTION, WIFI_STATE_ENABLED);
		assertEquals("Home", text(wifi_name));
		// Connected but urgently needing optimisation, since items 4 and 5 have never been marked
		// done.
		assertEquals("已连接,急需优化", text(wifi_status_tv));
		assertEquals(VISIBLE, visibility(wifi_boost));
		assertEquals(R.drawable.ic_wifi_status_connected, shadowOf(activity.<ImageView>findViewById(iv_wifi_state).getDrawable()).getCreatedFromResId());
		connect(false);
		// With Wi-Fi on, this action reaches listeners as wifiEnabled(false, true), since
		// connect(false) changed the connectivity state.
		send(NETWORK_STATE_CHANGED_ACTION, 0);
		assertEquals("未连接", text(wifi_status_tv));
		// INVISIBLE is 4, GONE 8 and VISIBLE 0, so the AND equals 4 only when both views are
		// INVISIBLE.
		assertEquals(INVISIBLE, visibility(wifi_name) & visibility(wifi_boost));
		assertEquals("0%", status(0));
	}

	@Test
	public void listShowsStrongestFirstOrWhyEmpty() {
		start();
		assertEquals(GONE, visibility(cl_dada));
		assertEquals("未发现WiFi网络,点击刷新", text(wifi_statusView));
		scanResults("weak", "strong");
		// After the broadcast the list shows strong (-50 dBm) above weak (-70 dBm).
		send(SCAN_RESULTS_AVAILABLE_ACTION, 0);
		assertEquals(VISIBLE, visibility(cl_dada));
		assertEquals(GONE, visibility(wifi_statusView));
		assertEquals("strong", text(cell(wifi_list, 0).findViewById(android.R.id.text1)));
		// Switch the shadow off first so reads of isWifiEnabled agree with the broadcast.
		wifi.setWifiEnabled(false);
		send(WIFI_STATE_CHANGED_ACTION, WIFI_STATE_DISABLED);
		assertEquals(GONE, visibility(cl_dada));
		assertEquals("WiFi已关闭,点击开启WiFi", text(wifi_statusView));
	}

	@Test
	public void tappingNetworkOpensItsDetail() {
		start();
		scanResults("cafe");
		send(SCAN_RESULTS_AVAILABLE_ACTION, 0);
		cell(wifi_list, 0).performClick();
		Intent detail = started(WifiDetailActivity.class);
		assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(log -> log.msg.equals("wifi_click")));
		ViewGroup shown = Robolectric.buildActivity(WifiDetailActivity.class, detail).setup().get().findViewById(android.R.id.content);
		// cafe sits at -70 dBm, which maps to 2 × 30 = 60%.
		assertEquals("cafe\n60%\n[WPA2]", text(shown.getChildAt(0)));
	}

	@Test
	public void refreshSpinsUnclickableAndStopsOnConnection() {
		connect(true);
		start();
		View refresh = activity.findViewById(iv_refresh);
		Transformation frame = new Transformation();
		refresh.performClick();
		Animation spin = refresh.getAnimation();
		// The spin is driven by hand: time 0 starts it, and by 500 ms a single run has ended.
		spin.getTransformation(0, frame);
		assertFalse(refresh.isClickable());
		spin.getTransformation(500, frame);
		assertTrue(refresh.isClickable());
		connect(false);
		refresh.performClick();
		spin = refresh.getAnimation();
		// Without a connection the spin repeats once or twice.
		assertTrue(spin.getRepeatCount() == 1 || spin.getRepeatCount() == 2);
		spin.getTransformation(0, frame);
		// Connecting mid-spin must end it early, so at 500 ms the icon is clickable despite the
		// repeats.
		connect(true);
		spin.getTransformation(500, frame);
		assertTrue(refresh.isClickable());
	}

	@Test
	public void boostTurnsWifiOnOrOpensAccelerate() {
		start();
		wifi.setWifiEnabled(false);
		activity.findViewById(wifi_boost).performClick();
		assertTrue(wifi.isWifiEnabled());
		activity.findViewById(wifi_boost).performClick();
		started(WifiAccelerateActivity.class);
	}

	@Test
	public void settingOpensSettings() {
		start();
		activity.findViewById(setting).performClick();
		started(SettingActivity.class);
	}

	@Test
	public void gridItemsOpenTheirScreensByTheirRules() {
		start();
		// Items 1 (speed test) and 2 (security scan) share three gates, checked in turn below.
		for (int position = 1; position <= 2; position++) {
			wifi.setWifiEnabled(false);
			connect(false);
			clickItem(position);
			// Wi-Fi off: a toast asks to turn Wi-Fi on first, and the tap also switches it on.
			assertEquals("请先打开WiFi", ShadowToast.getTextOfLatestToast());
			assertTrue(wifi.isWifiEnabled());
			clickItem(position);
			assertEquals("请先连接WiFi后再试", ShadowToast.getTextOfLatestToast());
			connect(true);
			clickItem(position);
			Intent intent = started(position == 1 ? SpeedTestActivity.class : WifiSecurityScanActivity.class);
			// Only the speed test gets auto_start true.
			assertEquals(position == 1, intent.getBooleanExtra("auto_start", false));
		}
		RecyclerView.Adapter<?> list = ((RecyclerView) activity.findViewById(wifi_list)).getAdapter();
		scanResults("cafe");
		clickItem(3);
		// Item 3 first requests the location permissions and, without them, leaves the list empty
		// though a result exists.
		assertArrayEquals(e.a.a, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		assertEquals(0, list.getItemCount());
		shadowOf(app).grantPermissions(e.a.a);
		// Pausing and resuming after the grant makes the list load the one result.
		controller.pause().resume();
		idle();
		assertEquals(1, list.getItemCount());
		scanResults("cafe", "shop");
		clickItem(3);
		assertEquals(2, list.getItemCount());
		// Items 4 and 5 first open their own screen, which marks the item done; after that the
		// next started screen is DoneActivity with that item's index.
		for (int position = 4; position <= 5; position++) {
			Class<? extends Activity> screen = position == 4 ? BoostPowerActivity.class : CpuCollingActivity.class;
			clickItem(position);
			Robolectric.buildActivity(screen, started(screen)).setup();
			clickItem(position);
			assertEquals(position, started(DoneActivity.class).getIntExtra("index", -1));
		}
	}

	@Test
	public void gridFollowsSignalDoneFunctionsAndFirstClick() {
		connect(true);
		start();
		ImageView hint = activity.findViewById(boost_click);
		assertEquals(VISIBLE, hint.getVisibility());
		assertNotNull(hint.getTag());
		// 80% is the connection's -60 dBm, 2 × 40; the broadcast itself carries no new RSSI.
		send(RSSI_CHANGED_ACTION, 0);
		assertEquals("80%", status(0));
		FunctionRepository.getFunctionItems().get(2).setStatusText("安全");
		EventBus.getDefault().post(FunctionRepository.getFunctionItems().get(2));
		assertEquals("安全", status(2));
		send(WIFI_STATE_CHANGED_ACTION, WIFI_STATE_ENABLED);
		// Item 5 done alone keeps the header urgent because item 4 still needs optimising; once 4
		// is done too, the overall item clears.
		DoneActivity.start(activity, 5);
		assertEquals("已连接,急需优化", text(wifi_status_tv));
		DoneActivity.start(activity, 4);
		assertEquals("已连接", text(wifi_status_tv));
		clickItem(0);
		assertEquals(INVISIBLE, hint.getVisibility());
	}

	@Test
	public void enablingShowsToast() {
		start();
		send(WIFI_STATE_CHANGED_ACTION, WIFI_STATE_ENABLING);
		assertEquals("WI-Fi开启中", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adSlotShowsLoadedAdsOfItsIdOfEachKind() {
		start();
		FrameLayout slot = activity.findViewById(ad_container);
		assertEquals("AD", text(slot.getChildAt(0)));
		View feed = new View(activity);
		IAdWrapper ks = new IAdWrapper() {
			@Override
			public KsFeedAd optKsFeedAd() {
				return context -> feed;
			}
		};
		// An event for another id, 1002, leaves the slot alone.
		EventBus.getDefault().post(new AdSuccessEvent(AdManager.getAdId() + 1, ks));
		assertEquals("AD", text(slot.getChildAt(0)));
		// A KS feed ad for id 1001 replaces the slot's content with the view it builds.
		EventBus.getDefault().post(new AdSuccessEvent(AdManager.getAdId(), ks));
		assertSame(feed, slot.getChildAt(0));
		FrameLayout tencent = new FrameLayout(activity);
		EventBus.getDefault().post(new AdSuccessEvent(AdManager.getAdId(), new IAdWrapper() {
			@Override
			public FrameLayout optTencentNativeExpressADView() {
				return tencent;
			}
		}));
		assertSame(tencent, slot.getChildAt(0));
	}
}
