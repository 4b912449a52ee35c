/*
 * Drives a network speed test screen. It tracks Wi-Fi state as networkState (1, 2 or 3), pushes
 * each change to the attached view, asks for location permission, and runs the test through a
 * process-wide SpeedTestManager. attachView must run first, since it creates the permission helper
 * and the manager that the other methods use. registerNetworkReceiver sets the starting state from
 * the current Wi-Fi and active network, then lets WifiStateReceiver move it as broadcasts arrive,
 * and onDetach unregisters both. Every state change passes through updateNetworkState, which drops
 * repeats so the view only hears about real changes.
 */
package fancy.lib.networkspeed.ui.presenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.media3.common.s_2;

import contract.NetworkSpeedTestPresenter;
import contract.NetworkSpeedTestView;

import mvpview.BaseView;

import permission.RuntimePermissionHelper;

import presenter.BasePresenter;

import speedtest.SpeedTestCallback;
import speedtest.SpeedTestManager;

import util.ResultPair;

public class PrepareNetworkSpeedTestPresenter extends BasePresenter implements NetworkSpeedTestPresenter {

    /**
     * Set by registerNetworkReceiver and cleared in onDetach once unregistered; null means no
     * receiver is registered.
     */
    public WifiStateReceiver wifiStateReceiver;
    public SpeedTestManager speedTestManager;
    // 当前网络状态：1 WLAN 已关闭，2 WLAN 已开启但未连接，3 已连接 WLAN
    public int networkState;
    // 定位权限请求
    public RuntimePermissionHelper permissionHelper;

    /**
     * Maps Wi-Fi broadcasts onto networkState. A disconnect only downgrades from 3 to 2, so it
     * cannot override the disabled state 1. Other network states, such as connecting, are ignored.
     */
    public final class WifiStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkSpeedTestView view = (NetworkSpeedTestView) attachedView;
            if (view == null) {
                return;
            }
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    if (networkState == 3) {
                        updateNetworkState(2);
                    }

                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    updateNetworkState(3);
                }
            }
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A missing extra defaults to WIFI_STATE_DISABLED, which moves the state to 1.
                int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifistate == WifiManager.WIFI_STATE_DISABLED) {
                    updateNetworkState(1);

                } else if (wifistate == WifiManager.WIFI_STATE_ENABLED) {
                    // When Wi-Fi is turned back on, the view shows "not connected" and
                    // networkState moves to 2. A later CONNECTED broadcast moves it to 3.
                    if (networkState == 1) {
                        updateNetworkState(2);
                    }
                }
            }
        }
    }

    @Override
    public void attachView(BaseView view) {
        // The helper is built from the view's context and registered here; onDetach unregisters
        // it.
        permissionHelper = new RuntimePermissionHelper(((NetworkSpeedTestView) view).getContext(), 2131953716);
        permissionHelper.register();

        // Lazily creates the shared SpeedTestManager with double-checked locking, so every
        // presenter ends up with the same instance.
        if (SpeedTestManager.instance == null) {
            synchronized (SpeedTestManager.class) {
                if (SpeedTestManager.instance == null) {
                    SpeedTestManager.instance = new SpeedTestManager();
                }
            }
        }
        this.speedTestManager = SpeedTestManager.instance;
    }

    @Override
    public void onDetach() {
        NetworkSpeedTestView view = (NetworkSpeedTestView) attachedView;
        if (view == null) {
            return;
        }

        permissionHelper.unregister();

        // The field is cleared after unregistering, so a second detach does not unregister the
        // same receiver again, which would throw IllegalArgumentException.
        if (wifiStateReceiver != null) {
            Context context = view.getContext();
            if (context != null) {
                context.unregisterReceiver(wifiStateReceiver);
                wifiStateReceiver = null;
            }
        }
    }

    @Override
    public void registerNetworkReceiver() {
        NetworkSpeedTestView view = (NetworkSpeedTestView) attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        // Update network state
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The starting state is read before the receiver is registered. Wi-Fi on with an active
        // Wi-Fi network gives 3, Wi-Fi on otherwise gives 2, and Wi-Fi off gives 1.
        if (wifiManager.isWifiEnabled()) {
            // Wifi 已开启
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                updateNetworkState(3);
            } else {
                updateNetworkState(2);
            }
        } else {
            updateNetworkState(1);
        }

        // register
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Both actions go to one receiver, which tells them apart by action string.
        wifiStateReceiver = new WifiStateReceiver();
        context.registerReceiver(wifiStateReceiver, intentFilter);
    }

    @Override
    public void requestLocationPermission() {
        NetworkSpeedTestView view = (NetworkSpeedTestView) attachedView;
        if (view == null) {
            return;
        }

        String[] permissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
        // When the helper reports that the permissions are held, the view is told directly.
        // Otherwise a request is made, and AdManager is told to skip its next app-open ad.
        if (permissionHelper.hasPermissions(permissions)) {
            // 已授权，显示WIFI
            view.onLocationPermissionChecked(true);
        } else {
            // 请求定位授权
            permissionHelper.requestPermissions(permissions, new s_2(this, 22), true);
            ads.AdManager.getInstance().getClass();
            ads.AdManager.skipNextAppOpenAd();
        }
    }

    @Override
    public void startSpeedTest() {
        NetworkSpeedTestView view = (NetworkSpeedTestView) attachedView;
        if (view == null) {
            return;
        }

        // Each callback rereads attachedView when a result arrives, so a result that comes after
        // the view detaches is dropped.
        SpeedTestCallback callback = new SpeedTestCallback() {
            @Override
            public void onSuccess(ResultPair speedWithUnit) {
                NetworkSpeedTestView currentView = (NetworkSpeedTestView) PrepareNetworkSpeedTestPresenter.this.attachedView;
                if (currentView == null) {
                    return;
                }
                // first holds the speed value text and second the text for showSpeedResult; true
                // marks a successful test.
                currentView.showSpeedValue((String) speedWithUnit.first);
                currentView.showSpeedResult((String) speedWithUnit.second, true);
            }

            @Override
            public void onFailure() {
                NetworkSpeedTestView currentView = (NetworkSpeedTestView) PrepareNetworkSpeedTestPresenter.this.attachedView;
                if (currentView == null) {
                    return;
                }

                Context context = view.getContext();
                // On failure the same string is shown in both places, with false marking a failed
                // test.
                currentView.showSpeedValue(context.getString(2131953508));
                currentView.showSpeedResult(context.getString(2131953508), false);
            }
        };
        // The callback is set before start and replaces any callback left on the shared manager by
        // an earlier test.
        this.speedTestManager.callback = callback;
        this.speedTestManager.start();
    }

    /**
     * Pushes a state change to the view and records it. networkState starts at 0, so the first
     * call always reaches the view. A repeat of the current state returns early, and so does a
     * call with no view attached, leaving networkState unchanged. Values other than 1 to 3 update
     * networkState without touching the view.
     */
    public final void updateNetworkState(@NonNull int networkStateCurrent) {
        NetworkSpeedTestView view = (NetworkSpeedTestView) attachedView;
        if (view == null) {
            return;
        }

        if (networkStateCurrent == networkState) {
            return;
        }
        switch (networkStateCurrent) {
            case 1:
                view.showWifiDisabled();
                break;

            case 2:
                view.showWifiNotConnected();
                break;

            case 3:
                Context context = view.getContext();
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // getSSID returns the name wrapped in double quotes for UTF-8 SSIDs, so
                // "\"HomeNet\"" is shown as HomeNet.
                String ssid = wifiInfo != null ? wifiInfo.getSSID().replace("\"", "") : "";
                view.showWifiConnected(ssid);
                break;

            default:
                break;
        }
        networkState = networkStateCurrent;
    }
}
