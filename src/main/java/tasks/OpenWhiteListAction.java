/*
 * A title bar button listener that holds the Wi-Fi security screen; each click starts the white
 * list screen through an explicit intent.
 */
package tasks;

import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

/**
 * The Wi-Fi security screen's title button: opens the list of trusted networks.
 */
public final class OpenWhiteListAction implements TitleBar.ButtonClickListener {
    public final WifiSecurityMainActivity activity;

    public OpenWhiteListAction(WifiSecurityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Starting from the activity, not the application context, keeps the new screen in the
        // same task without a new-task flag.
        activity.startActivity(new Intent(activity, WifiSecurityWhiteListActivity.class));
    }
}
