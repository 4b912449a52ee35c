/*
 * A click opens the system screen for picking a Wi-Fi network from the given activity, or the
 * general Wi-Fi settings where nothing handles that picker.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Opens the system's Wi-Fi picker (or the Wi-Fi settings where there is none).
 */
public final class ChooseWifiClickListener implements View.OnClickListener {
    public final WifiSecurityMainActivity activity;

    public ChooseWifiClickListener(WifiSecurityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.startActivity(new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK));
        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when no app handles
            // ACTION_PICK_WIFI_NETWORK, so this catch opens the settings screen instead.
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
