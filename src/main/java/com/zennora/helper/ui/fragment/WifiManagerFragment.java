/*
 * Runs the Wi-Fi home screen: a status header with a boost button, a three-column grid of function
 * tiles, a sorted list of scan results and an ad slot. initData relies on initView having bound
 * the views. It then builds both adapters, registers with EventBus and WifiWatcherReceiver, starts
 * a scan and wires the click handlers; onDestroy undoes both registrations. WifiStatusHandler
 * calls back into the show*Ui and updateWifiList methods, while FunctionItem, WifiRefreshEvent and
 * AdSuccessEvent posts reach the @Subscribe methods on the main thread.
 */
package com.zennora.helper.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.net.wifi.ScanResult;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.apifho.hdodenhof.ExtraParams;
import com.apifho.hdodenhof.Receiver.WifiWatcherReceiver;
import com.apifho.hdodenhof.adwarpper.IAdWrapper;
import com.apifho.hdodenhof.event.AdSuccessEvent;
import com.apifho.hdodenhof.utils.ScreenUtil;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.permissions.e;
import com.zennora.helper.R;
import com.zennora.helper.App;
import com.zennora.helper.ad.AdManager;
import com.zennora.helper.bean.FunctionItem;
import com.zennora.helper.model.WifiRefreshEvent;
import com.zennora.helper.ui.activity.BoostPowerActivity;
import com.zennora.helper.ui.activity.CpuCollingActivity;
import com.zennora.helper.ui.activity.DoneActivity;
import com.zennora.helper.ui.activity.SpeedTestActivity;
import com.zennora.helper.ui.activity.WifiAccelerateActivity;
import com.zennora.helper.ui.activity.WifiDetailActivity;
import com.zennora.helper.ui.activity.WifiSecurityScanActivity;
import com.zennora.helper.ui.adapter.WifiListAdapter;
import com.zennora.helper.ui.setting.SettingActivity;
import com.zennora.helper.ui.widget.WifiStatusWidget;
import com.zennora.helper.util.ExpressAdHelper;
import com.zennora.helper.util.MainHandler;
import com.zennora.helper.util.ToastHelper;
import com.zennora.helper.util.WifiAdmin;
import com.zennora.helper.util.WifiListUtil;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WifiManagerFragment extends BaseFragment {

	public View contentLayout;
	public RecyclerView functionList;
	public RecyclerView wifiList;
	public FunctionAdapter functionAdapter;
	public WifiListAdapter wifiListAdapter;
	public WifiStatusWidget statusWidget;
	public TextView statusText;

	public TextView wifiNameText;
	public ImageView wifiStateImage;

	public ImageView bgStatusImage;
	public TextView boostButton;
	public ImageView refreshImage;

	/**
	 * These static accessors let WifiStatusHandler and SpinAnimationListener reach this fragment's
	 * views, adapters and UI methods.
	 */
	public static void showDisconnectedUiFor(WifiManagerFragment fragment) {
		fragment.showDisconnectedUi();
	}

	public static void refreshWifiList(WifiManagerFragment fragment, List list, boolean forceUpdate) {
		fragment.updateWifiList(list, forceUpdate);
	}

	public static WifiStatusWidget getStatusWidget(WifiManagerFragment fragment) {
		return fragment.statusWidget;
	}

	public static View getContentLayout(WifiManagerFragment fragment) {
		return fragment.contentLayout;
	}

	public static void showConnectedUiFor(WifiManagerFragment fragment) {
		fragment.showConnectedUi();
	}

	public static WifiListAdapter getWifiListAdapter(WifiManagerFragment fragment) {
		return fragment.wifiListAdapter;
	}

	public static FunctionAdapter getFunctionAdapter(WifiManagerFragment fragment) {
		return fragment.functionAdapter;
	}

	public static ImageView getRefreshImage(WifiManagerFragment fragment) {
		return fragment.refreshImage;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_wifi_manager_new;
	}

	@Override
	public void initData() {
		// Tapping a network row logs a wifi_click event, then opens the detail screen with the
		// scan result under the extra key data.
		this.wifiListAdapter = new WifiListAdapter(result -> {
			App.trackEvent("wifi_click");
			Intent intent = new Intent(getActivity(), WifiDetailActivity.class);
			intent.putExtra("data", result);
			getActivity().startActivity(intent);
		}, this.wifiList);
		this.wifiList.setAdapter(this.wifiListAdapter);
		this.functionAdapter = new FunctionAdapter(this.getContext());

		this.functionList.setAdapter(this.functionAdapter);
		// Each tile and the overall item recompute their state before the adapter gets the list,
		// so the first draw of the grid shows current values.
		List<FunctionItem> items = FunctionRepository.getFunctionItems();

		for (FunctionItem item : items) {
			item.refreshState();
		}
		FunctionRepository.getOverallItem().refreshState();
		this.functionAdapter.setItems(items);

		// This registration is paired with the unregistration in onDestroy. The scan starts
		// discovery, while refreshOnStart draws whatever results WifiAdmin holds at that moment.
		EventBus.getDefault().register(this);
		WifiWatcherReceiver.addWifiStatusListener(this.statusListener);
		WifiWatcherReceiver.scan();
		refreshOnStart();
		initListener();
		// boostClickImage is bound in initView, so it is non-null here.
		this.updateClickHint(boostClickImage);
	}

	/**
	 * Needs functionAdapter, so it must run after initData has built the adapter.
	 */
	public final void initListener() {
		this.boostButton.setOnClickListener(this);
		statusWidget.setRefreshDataListListener(() -> {
			updateWifiList(WifiAdmin.getInstance().getScanResults(), false);
		});

		this.refreshImage.setOnClickListener(this);
		this.functionAdapter.setOnItemClickListener((item, position, extra) -> {
			// Positions 5 and 4 open the cooling or power-boost screen when the tile
			// needsOptimize, otherwise a done screen for that position. Positions 1 and 2 need
			// Wi-Fi on and connected, and 3 checks a permission. Any other position, such as 0,
			// does nothing.
			if (position == 5) {
				if (FunctionRepository.getFunctionItems().get(position).needsOptimize()) {
					startActivity(new Intent(getActivity(), CpuCollingActivity.class));
				} else {
					DoneActivity.start(getActivity(), 5);
				}
			} else if (position == 2) {
				// With Wi-Fi off, the tap only shows a toast and turns Wi-Fi on; a second tap is
				// needed once connected.
				if (!isWifiEnabled()) {
					ToastHelper.getInstance().showToast("请先打开WiFi");
					WifiAdmin.getInstance().openWifi();
					return;
				}
				if (isWifiConnected()) {
					startActivity(new Intent(getActivity(), WifiSecurityScanActivity.class));
				} else {
					ToastHelper.getInstance().showToast("请先连接WiFi后再试");
				}
			} else if (position == 1) {

				if (!isWifiEnabled()) {
					ToastHelper.getInstance().showToast("请先打开WiFi");
					WifiAdmin.getInstance().openWifi();
					return;
				}
				if (isWifiConnected()) {
					SpeedTestActivity.start(getActivity(), true);
				} else {
					ToastHelper.getInstance().showToast("请先连接WiFi后再试");
				}

			} else if (position == 4) {
				if (FunctionRepository.getFunctionItems().get(position).needsOptimize()) {
					startActivity(new Intent(getActivity(), BoostPowerActivity.class));
				} else {
					DoneActivity.start(getActivity(), 4);
				}
			} else if (position == 3) {
				// When the permission is missing, it is requested and the tap ends there;
				// PermissionRequestCallback handles the answer.
				if (!com.hjq.permissions.l.a(this.getActivity(), e.a.a)) {
					com.hjq.permissions.l.b(this.getActivity()).a(e.a.a).a(PermissionRequestCallback.INSTANCE);

					return;
				}

				// This fragment receives its own event in onWifiRefresh, which starts a rescan.
				EventBus.getDefault().post(new WifiRefreshEvent(0));
			}

		});
	}

	/**
	 * These checks use the hdodenhof WifiAdmin with the application context, not the app's
	 * WifiAdmin singleton.
	 */
	public final boolean isWifiConnected() {
		return com.apifho.hdodenhof.utils.WifiAdmin.isWifiConnect(App.getContext());
	}

	public final boolean isWifiEnabled() {
		return com.apifho.hdodenhof.utils.WifiAdmin.getWifiManager(App.getContext()).isWifiEnabled();
	}

	@Override
	public void initView() {
		this.functionList = (RecyclerView) this.findView(R.id.rl_function);
		this.functionList.setLayoutManager(new GridLayoutManager(getContext(), 3));
		this.wifiList = (RecyclerView) findView(R.id.wifi_list);
		this.wifiList.setLayoutManager(new LinearLayoutManager(getContext()));
		this.contentLayout = this.findView(R.id.cl_dada);
		this.statusWidget = (WifiStatusWidget) this.findView(R.id.wifi_statusView);
		this.bgStatusImage = (ImageView) this.findView(R.id.bg_wifi_status);
		this.boostButton = (TextView) this.findView(R.id.wifi_boost);
		this.wifiStateImage = (ImageView) this.findView(R.id.iv_wifi_state);
		this.statusText = (TextView) this.findView(R.id.wifi_status_tv);
		this.wifiNameText = (TextView) this.findView(R.id.wifi_name);
		this.refreshImage = (ImageView) this.findView(R.id.iv_refresh);

		this.boostClickImage = (ImageView) this.findView(R.id.boost_click);
		this.adContainer = (FrameLayout) this.findView(R.id.ad_container);

		this.findView(R.id.setting).setOnClickListener(view -> {
			startActivity(new Intent(getActivity(), SettingActivity.class));
		});
	}

	/**
	 * Created along with the fragment and holds a reference to it. It is registered in initData
	 * and removed in onDestroy.
	 */
	public WifiWatcherReceiver.WifiStatusListener statusListener = new WifiStatusHandler(this);

	@SuppressLint("SetTextI18n")
	public final void refreshOnStart() {
		// Posting defers the first list draw until the current main-thread message, including the
		// rest of initData, has finished. The draw is forced into the adapter.
		MainHandler.getHandler().post(() -> {
			updateWifiList(WifiAdmin.getInstance().getScanResults(), true);

		});
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAdLoaded(AdSuccessEvent event) {
		if (event.getId() == AdManager.getAdId())
			showAd(event.getAdWrapper());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == this.refreshImage) {
			this.playRefreshAnimation();
		} else if (v == this.boostButton) {
			// With Wi-Fi off, the boost button turns Wi-Fi on instead of opening the acceleration
			// screen.
			if (!WifiAdmin.getInstance().getWifiManager().isWifiEnabled()) {
				WifiAdmin.getInstance().openWifi();
			} else {
				startActivity(new Intent(getActivity(), WifiAccelerateActivity.class));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a fragment destroyed before initData created the adapter.
		if (this.wifiListAdapter != null) {
			this.wifiListAdapter.release();
		}
		WifiWatcherReceiver.removeWifiStatusListener(this.statusListener);
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFunctionChange(FunctionItem item) {
		// When updateItem returns false, the item drives the header state and the click hint
		// instead. showConnectedUi and showDisconnectedUi post the overall item here. The grid
		// redraws either way.
		if (!functionAdapter.updateItem(item)) {
			this.updateFunctionStatus(item);
			this.updateClickHint(boostClickImage);
		}
		this.functionAdapter.notifyDataSetChanged();

	}

	@Override
	public void onResume() {
		super.onResume();
		this.statusWidget.refreshStatus();
		// The loaded ad comes back later as an AdSuccessEvent, and onAdLoaded shows it only if its
		// id matches.
		AdManager.loadAd(new ExtraParams(getActivity()));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWifiRefresh(WifiRefreshEvent event) {
		rescan();
	}

	public void rescan() {
		WifiWatcherReceiver.scan();
		// The list redraws, without forcing the adapter, from whatever results WifiAdmin holds
		// when the posted task runs.
		MainHandler.getHandler().post(() -> updateWifiList(WifiAdmin.getInstance().getScanResults(), false));
	}

	public final void playRefreshAnimation() {
		// The image spins about its centre.
		RotateAnimation spinAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		spinAnimation.setInterpolator(new LinearInterpolator());
		// When connected, the icon turns once in 500 ms. When disconnected, it repeats 1 or 2
		// extra times: nextInt returning 1 gives a repeat count of 2, so three turns over 1500 ms,
		// unless SpinAnimationListener cancels on connect.
		boolean connectedAtStart = WifiAdmin.getInstance().isConnected();
		if (!connectedAtStart) {
			spinAnimation.setRepeatCount(1 + new Random().nextInt(2));
		}
		spinAnimation.setDuration(500);
		spinAnimation.setAnimationListener(new SpinAnimationListener(this, connectedAtStart, spinAnimation));
		refreshImage.startAnimation(spinAnimation);
	}

	@SuppressLint("SetTextI18n")
	public final void showConnectedUi() {
		// Slides the icon and status text back to rest, undoing the 40 dp and 50 dp drop from
		// showDisconnectedUi.
		wifiStateImage.animate().translationY(0).setDuration(300).start();
		statusText.animate().translationY(0).setDuration(300).start();
		wifiNameText.setVisibility(View.VISIBLE);
		// Every double quote is stripped, so an SSID reported as "Home" displays as Home.
		wifiNameText.setText(WifiAdmin.getInstance().getSsid().replace("\"", ""));
		boostButton.setVisibility(View.VISIBLE);

		// Both branches keep the same label. Needing optimisation swaps in the alert background
		// and deselects the button.
		if (FunctionRepository.getOverallItem().needsOptimize()) {
			statusText.setText("已连接,急需优化");
			statusText.setTextColor(getResources().getColor(R.color.color_white));
			bgStatusImage.setImageResource(R.drawable.ic_home_bg);
			boostButton.setSelected(false);
			boostButton.setText("立即加速优化");
		} else {
			statusText.setText("已连接");
			statusText.setTextColor(getResources().getColor(R.color.color_white));

			bgStatusImage.setImageResource(R.drawable.ic_home_bg_normal);
			boostButton.setSelected(true);
			boostButton.setText("立即加速优化");
		}
		wifiStateImage.setImageResource(R.drawable.ic_wifi_status_connected);
		// The overall item also reaches this fragment's own onFunctionChange.
		EventBus.getDefault().post(FunctionRepository.getOverallItem());
	}

	@SuppressLint("SetTextI18n")
	public final void showDisconnectedUi() {
		bgStatusImage.setImageResource(R.drawable.ic_home_bg_normal);
		statusText.setText("未连接");
		statusText.setTextColor(getResources().getColor(R.color.color_white));
		wifiNameText.setVisibility(View.INVISIBLE);
		boostButton.setSelected(true);
		boostButton.setText("开启WiFi");
		// The label changes, but the button stays hidden until showConnectedUi makes it visible
		// again.
		boostButton.setVisibility(View.INVISIBLE);
		// Tile 0 shows the signal percentage that WifiStatusHandler sets, so here it drops to 0%.
		FunctionItem item = FunctionRepository.getFunctionItems().get(0);
		item.setStatusText("0%");
		this.functionAdapter.updateItem(item);
		wifiStateImage.setImageResource(R.drawable.ic_wifi_status_no_coneccted);
		wifiStateImage.animate().translationY(ScreenUtil.dip2px(getContext(), 40f)).setDuration(300).start();
		statusText.animate().translationY(ScreenUtil.dip2px(getContext(), 50f)).setDuration(300).start();
		EventBus.getDefault().post(FunctionRepository.getOverallItem());
	}

	public final void updateWifiList(List<ScanResult> list, boolean forceUpdate) {
		// For a null or empty list, the widget is told whether Wi-Fi is on and that the list is
		// empty. A true return hides the content area; otherwise the area is left as it is.
		if (list == null || list.isEmpty()) {
			if (this.statusWidget.updateStatus(WifiAdmin.getInstance().isWifiEnabled(), true)) {
				this.contentLayout.setVisibility(View.GONE);
				return;
			}
			return;
		}
		this.contentLayout.setVisibility(View.VISIBLE);
		// Results are sorted by WifiListUtil before the adapter sees them. The widget is then told
		// that Wi-Fi is on with a non-empty list.
		this.wifiListAdapter.setData(WifiListUtil.sortResults(list), forceUpdate);
		statusWidget.updateStatus(true, false);
	}

	/**
	 * Posts a WifiRefreshEvent, which onWifiRefresh turns into a rescan, only when refresh is
	 * true.
	 */
	public static void postRefreshEvent(List list, boolean refresh) {
		if (refresh) {
			EventBus.getDefault().post(new WifiRefreshEvent(0));
		}
	}

	public final void updateClickHint(ImageView imageView) {
		// Until a function click is counted, the animated hint plays. After that, the view is
		// hidden and its GIF is replaced by an empty drawable.
		if (FunctionRepository.getClickCount() == 0) {
			imageView.setVisibility(View.VISIBLE);
			Glide.with(imageView).asGif().
					load(R.drawable.ic_function_click)
					.into(imageView);
		} else {
			imageView.setVisibility(View.INVISIBLE);
			imageView.setImageDrawable(new ShapeDrawable());
		}
	}

	@SuppressLint("SetTextI18n")
	public final void updateFunctionStatus(FunctionItem item) {
		// 是否已连接WiFi
		if (WifiAdmin.getInstance().isWifiEnabled() && com.apifho.hdodenhof.utils.WifiAdmin.isWifiConnect(getContext())) {
			if (item.needsOptimize()) {
				this.bgStatusImage.setImageResource(R.drawable.ic_home_bg);
				this.boostButton.setSelected(false);
				this.statusText.setText("已连接,急需优化");
			} else {
				this.bgStatusImage.setImageResource(R.drawable.ic_home_bg_normal);
				this.boostButton.setSelected(true);
				this.statusText.setText("已连接");
			}
		} else {
			this.bgStatusImage.setImageResource(R.drawable.ic_home_bg_normal);
			this.statusText.setText("未连接");
		}

	}


	public final void showAd(IAdWrapper adWrapper) {

		// Tries the three ad kinds in order and shows the first one present. A null wrapper, or
		// one with no ad, leaves the container unchanged.
		if (adWrapper != null && adWrapper.optTTNativeExpressAd() != null) {
			TTNativeExpressAd ttNativeExpressAd = adWrapper.optTTNativeExpressAd();

			// A view still attached to another parent cannot be added here, so that parent is
			// emptied first. This removes every child of that parent, not only the ad.
			ViewParent parent = ttNativeExpressAd.getExpressAdView().getParent();
			if (parent != null) {
				((ViewGroup) parent).removeAllViews();
			}
			ExpressAdHelper.setup(ttNativeExpressAd, getActivity());
			this.adContainer.removeAllViews();
			this.adContainer.addView(ttNativeExpressAd.getExpressAdView());
			AdManager.onAdShown();
		} else if (adWrapper != null && adWrapper.optTencentNativeExpressADView() != null) {
			FrameLayout nativeExpressADView = adWrapper.optTencentNativeExpressADView();
			ViewParent tencentParent = nativeExpressADView.getParent();
			if (tencentParent != null) {
				((ViewGroup) tencentParent).removeAllViews();
			}
			this.adContainer.removeAllViews();
			this.adContainer.addView(nativeExpressADView);
			AdManager.onAdShown();
		} else if (adWrapper != null && adWrapper.optKsFeedAd() != null) {
			View view = adWrapper.optKsFeedAd().getFeedView(getContext());
			if (view != null && view.getParent() != null) {
				((ViewGroup) view.getParent()).removeAllViews();

			}
			this.adContainer.removeAllViews();
			// The container is cleared even when getFeedView returns null.
			if (view != null)
				this.adContainer.addView(view);
			AdManager.onAdShown();
		}
	}


	/**
	 * Both are bound in initView: the ad slot that showAd fills and the hint view that
	 * updateClickHint drives.
	 */
	public FrameLayout adContainer;
	public ImageView boostClickImage;
}
