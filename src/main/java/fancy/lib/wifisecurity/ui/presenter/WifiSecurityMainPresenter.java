/*
 * Drives the Wi-Fi security screen. loadWifiState checks the preconditions in order (Wi-Fi on,
 * connected, location permission, location on), stops at the first that fails with the matching
 * view call, and otherwise shows the network name. startScan runs four checks one after another on
 * a single background thread; it posts each result, and then the list of risks, to the main thread
 * through handler. attachView registers a receiver for Wi-Fi and location changes and detachView
 * unregisters it. The scan thread never writes state or riskySsid itself but posts that update to
 * the main thread.
 */
package fancy.lib.wifisecurity.ui.presenter;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.location.LocationManagerCompat;

import app.ui.handlers.MultiTaskRunnable;
import app.ui.handlers.UiUpdateRunnable;

import contract.WifiSecurityMainUi;
import contract.WifiSecurityMainView;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.RiskItem;

import mvpview.BaseView;

import permission.RuntimePermissionHelper;

import presenter.BasePresenter;

import tz.WifiSecurityManager;

/**
 * Checks the connected Wi-Fi: weak authentication, internet access, SSL strip and SSL split. Before
 * that it makes sure Wi-Fi is on and connected, and that the network name can be read (location
 * permission and location on). It follows Wi-Fi changes while the screen is attached: the screen
 * moves on when Wi-Fi comes up, and tells when the device left a risky network.
 */
public class WifiSecurityMainPresenter extends BasePresenter<WifiSecurityMainUi> implements WifiSecurityMainView {
    /**
     * Checked and requested together as one group in loadWifiState.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /** 0 no network to check yet, 1 scanning, 2 scanned. */
    public int state;
    /** The network whose last scan found risks, while the device is on it. */
    public String riskySsid;
    /**
     * True while a request is open, so broadcasts arriving meanwhile (each calls loadWifiState
     * while state is 0) cannot start a second request; the callback clears it.
     */
    public boolean requestingPermission;
    public WifiSecurityManager securityManager;
    public RuntimePermissionHelper permissionHelper;
    /**
     * A single thread keeps the four checks of a scan in order and keeps two scans from running at
     * once; onDestroy calls shutdownNow on it, which tries to interrupt a running scan.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Main-looper handler for every result; detachView removes its pending posts.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Registered without a handler, so onReceive runs on the main thread, the same thread as the
     * handler's posts.
     */
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetworkChanged(intent);
        }
    };

    @Override
    public void attachView(BaseView view) {
        Context context = view.getContext();
        securityManager = WifiSecurityManager.getInstance(context);
        permissionHelper = new RuntimePermissionHelper(context, R.string.msg_location_permission_for_wifi);
        // Paired with unregister in detachView.
        permissionHelper.register();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // Covers Wi-Fi being turned on or off, network connection changes, and location providers
        // being turned on or off.
        context.registerReceiver(networkReceiver, filter);
    }

    @Override
    public void detachView() {
        WifiSecurityMainUi view = this.view;
        if (view != null) {
            view.getContext().unregisterReceiver(networkReceiver);
        }
        permissionHelper.unregister();
        // Drops pending result posts so none reach a detached screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
    }

    @Override
    public void loadWifiState() {
        WifiSecurityMainUi view = this.view;
        if (view == null) {
            return;
        }
        // Staying at 0 lets onNetworkChanged call this again on each later Wi-Fi broadcast, until
        // a network can be shown.
        if (!securityManager.isWifiEnabled()) {
            state = 0;
            view.showWifiDisabled();
            return;
        }
        if (!securityManager.isWifiConnected()) {
            state = 0;
            view.showNoWifiConnected();
            return;
        }
        if (!permissionHelper.hasPermissions(LOCATION_PERMISSIONS)) {
            // A request is already open, and its callback will report the answer.
            if (requestingPermission) {
                return;
            }
            requestingPermission = true;
            // The callback reads this.view again because the screen may have detached by the time
            // the answer comes.
            permissionHelper.requestPermissions(LOCATION_PERMISSIONS, granted -> {
                requestingPermission = false;
                WifiSecurityMainUi current = this.view;
                if (current != null) {
                    current.onPermissionResult(granted);
                }
            }, true);
            return;
        }
        // When location is off, state is not changed; a later location broadcast only hides the
        // tip.
        if (!isLocationEnabled(view.getContext())) {
            view.showLocationTip();
            return;
        }
        String ssid = securityManager.getConnectedSsid();
        // A null name shows the unknown-network text instead.
        view.showConnectedWifi(ssid == null ? view.getContext().getString(R.string.text_unknown_wifi) : ssid);
    }

    @Override
    public void reloadWifiState() {
        loadWifiState();
    }

    @Override
    public void onPermissionGranted() {
        loadWifiState();
    }

    @Override
    public void startScan() {
        WifiSecurityMainUi view = this.view;
        // A second scan is ignored while one runs; state stays 1 until the posted update sets it
        // to 2.
        if (view == null || state == 1) {
            return;
        }
        state = 1;
        riskySsid = null;
        Context context = view.getContext();
        // Read on the calling thread before the checks start, so every check and riskySsid use the
        // network connected at the start, even if Wi-Fi changes during the scan.
        String ssid = securityManager.getConnectedSsid();
        view.startScanAnimations();
        // The checks run in order (authentication, internet access, SSL strip, SSL split), and
        // each result is posted as soon as its check finishes.
        executor.execute(() -> {
            Vector<RiskItem> risks = new Vector<>();
            RiskItem auth = new RiskItem(RiskItem.TYPE_WEAK_AUTH, context.getString(R.string.text_risk_weak_auth),
                    securityManager.isWeakAuthentication(ssid));
            post(risks, auth);
            RiskItem netAccess = new RiskItem(RiskItem.TYPE_NO_NET_ACCESS, context.getString(R.string.text_risk_no_net_access),
                    !securityManager.hasNetAccess());
            post(risks, netAccess);
            RiskItem sslStrip = new RiskItem(RiskItem.TYPE_SSL_STRIP, context.getString(R.string.text_risk_ssl_strip),
                    securityManager.isSslStripped());
            post(risks, sslStrip);
            RiskItem sslSplit = new RiskItem(RiskItem.TYPE_SSL_SPLIT, context.getString(R.string.text_risk_ssl_split),
                    securityManager.isSslSplit());
            post(risks, sslSplit);
            // Posted before the UiUpdateRunnable on the same handler, so state and riskySsid are
            // already set when the screen gets the final list.
            handler.post(() -> {
                state = 2;
                // Set only when at least one check was risky, e.g. only the SSL strip check
                // failing gives one risk, and riskySsid becomes the scanned name.
                riskySsid = risks.isEmpty() ? null : ssid;
            });
            handler.post(new UiUpdateRunnable(2, this, risks));
        });
    }

    /** Hands one check's result to the screen and keeps it if it is a risk. */
    private void post(Vector<RiskItem> risks, RiskItem item) {
        // Only risky items are kept for the final list, but every item, risky or not, is posted to
        // the screen.
        if (item.risky) {
            risks.add(item);
        }
        handler.post(new MultiTaskRunnable(2, this, item));
    }

    /** Before a scan, any change may make the network checkable; after a risky one, leaving it counts. */
    void onNetworkChanged(Intent intent) {
        WifiSecurityMainUi view = this.view;
        if (view == null) {
            return;
        }
        // Before a scan, a Wi-Fi broadcast reloads everything, while a location broadcast only
        // hides the tip once location is on. During a scan (state 1), broadcasts do nothing.
        if (state == 0 && !LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
            loadWifiState();
        } else if (state == 0 && isLocationEnabled(view.getContext())) {
            view.hideLocationTip();
        } else if (state == 2 && riskySsid != null
                && (!securityManager.isWifiConnected() || !riskySsid.equals(securityManager.getConnectedSsid()))) {
            riskySsid = null;
            view.showRiskyWifiSwitched();
        }
    }

    public static boolean isLocationEnabled(Context context) {
        // Below Android 8.1 (API 27), location counts as on without asking the system.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            return true;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns false if the system gives no LocationManager.
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }
}
