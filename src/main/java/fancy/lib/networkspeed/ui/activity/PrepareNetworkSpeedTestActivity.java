/*
 * Comes before the speed test. It reports the Wi-Fi state and network name, runs a connection
 * check through the presenter, and lets the user open the test screen only once that check
 * succeeds. onCreate wires the views, registers the presenter's network receiver and starts the
 * check. The presenter answers through the view methods, which toggle the Wi-Fi settings button,
 * fill in the network name and enable the start button. A missing network name triggers a location
 * permission request, whose answer arrives in onLocationPermissionChecked.
 */
package fancy.lib.networkspeed.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.handlers.MultiActionClickListener2;

import com.welvelix.common.ui.view.TitleBar;

import contract.NetworkSpeedTestPresenter;
import contract.NetworkSpeedTestView;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import mvp.PresenterBinding;

/**
 * Entry of the speed test: shows the Wi-Fi state and network, checks the connection with a short
 * download, and starts the 15 s test.
 */
@PresenterBinding(PrepareNetworkSpeedTestPresenter.class)
public class PrepareNetworkSpeedTestActivity extends AppBaseActivity<NetworkSpeedTestPresenter> implements NetworkSpeedTestView {
    public static final int DEFAULT_INDEX = 0;
    public TextView wifiStateView;
    public TextView wifiNameView;
    public Button wifiSettingsButton;
    public TextView speedValueView;
    public TextView speedResultView;
    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_network_speed_test);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_network_speed_test);
        configure.setBackClickListener(new MultiActionClickListener2(this, 1));
        configure.apply();

        wifiStateView = findViewById(R.id.tv_wifi_state);
        wifiNameView = findViewById(R.id.tv_wifi_name);
        wifiSettingsButton = findViewById(R.id.btn_wifi_settings);
        // Opens the system Wi-Fi settings screen; the button is shown only by showWifiDisabled and
        // showWifiNotConnected.
        wifiSettingsButton.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        speedValueView = findViewById(R.id.tv_speed_value);
        speedResultView = findViewById(R.id.tv_speed_result);
        startButton = findViewById(R.id.btn_start);
        // Stays disabled until showSpeedResult reports a successful check.
        startButton.setEnabled(false);
        startButton.setOnClickListener(v -> {
            // finish removes this screen, so going back from the test screen does not return here.
            startActivity(new Intent(this, NetworkSpeedTestMainActivity.class));
            finish();
        });

        NetworkSpeedTestPresenter presenter = presenterDelegate.getPresenter();
        presenter.registerNetworkReceiver();
        // The checking message is set before startSpeedTest, so a result the presenter delivers
        // replaces it and not the other way round.
        speedResultView.setText(R.string.text_checking_connection);
        presenter.startSpeedTest();
    }

    @Override
    public void showWifiDisabled() {
        wifiStateView.setText(R.string.text_wifi_not_enable);
        wifiNameView.setVisibility(View.GONE);
        wifiSettingsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWifiNotConnected() {
        wifiStateView.setText(R.string.text_wifi_not_connected);
        wifiNameView.setVisibility(View.GONE);
        wifiSettingsButton.setVisibility(View.VISIBLE);
    }

    /** Without the location permission the system hides the name; then the permission is asked for. */
    @Override
    public void showWifiConnected(String ssid) {
        wifiStateView.setText(R.string.text_wifi_connected);
        wifiSettingsButton.setVisibility(View.GONE);
        wifiNameView.setVisibility(View.VISIBLE);
        // An empty string or WifiManager.UNKNOWN_SSID means the system withheld the name. ssid has
        // to be non-null here because isEmpty is called on it.
        if (ssid.isEmpty() || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            wifiNameView.setText(R.string.text_unknown_wifi);
            presenterDelegate.getPresenter().requestLocationPermission();
        } else {
            wifiNameView.setText(ssid);
        }
    }

    @Override
    public void onLocationPermissionChecked(boolean granted) {
        // A refusal keeps the unknown-network text already shown.
        if (!granted) {
            return;
        }
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Both null results and the unknown marker are checked before the text set by
        // showWifiConnected is overwritten.
        if (wifiInfo != null && wifiInfo.getSSID() != null && !WifiManager.UNKNOWN_SSID.equals(wifiInfo.getSSID())) {
            // getSSID can return the name wrapped in double quotes, so a name returned as "Home"
            // with its quotes is shown as Home; every quote character is removed.
            wifiNameView.setText(wifiInfo.getSSID().replace("\"", ""));
        }
    }

    @Override
    public void showSpeedValue(String value) {
        speedValueView.setText(value);
    }

    /** A failed check leaves the test unstartable: there is no connection to test. */
    @Override
    public void showSpeedResult(String result, boolean success) {
        // On failure the passed text is ignored and the no-connection message is shown in its
        // place.
        speedResultView.setText(success ? result : getString(R.string.text_no_network_connection));
        startButton.setEnabled(success);
    }
}
