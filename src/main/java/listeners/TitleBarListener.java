/*
 * A click finishes the Wi-Fi security activity the listener was built with, which returns to
 * whatever screen lies under it.
 */
package listeners;

import android.view.View;

import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * The Wi-Fi security screen's back button.
 */
public final class TitleBarListener implements View.OnClickListener {
    public final WifiSecurityMainActivity activity;

    public TitleBarListener(WifiSecurityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
