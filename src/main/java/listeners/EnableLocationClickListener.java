/*
 * A click sends the user from the Wi-Fi security screen to the system location settings page; it
 * only starts that page and reads back no result.
 */
package listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Opens the location settings, so the Wi-Fi name can be read.
 */
public final class EnableLocationClickListener implements View.OnClickListener {
    public final WifiSecurityMainActivity activity;

    public EnableLocationClickListener(WifiSecurityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
