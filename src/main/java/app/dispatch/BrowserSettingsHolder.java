/*
 * Handles toggles from the secure browser's developer settings list. Item id 1 stores the checked
 * state under web_contents_debugging and id 2 stores it under web_bg_mode, both in the
 * secure_browser SharedPreferences of the activity held in target; other ids change nothing.
 */
package app.dispatch;

import android.content.SharedPreferences;

import fancy.lib.ads.ui.view.NativeAppOpenTopBar;
import fancy.lib.securebrowser.ui.activity.WebBrowserDeveloperActivity;

public final class BrowserSettingsHolder implements NativeAppOpenTopBar.Callback, com.welvelix.common.ui.thinklist.ThinkListItem.ItemClickListener {
    public final Object target;

    public BrowserSettingsHolder(Object target) {
        this.target = target;
    }

    @Override
    public void onItemToggled(int id, boolean checked) {
        // The cast runs before the id check, so a target that isn't a WebBrowserDeveloperActivity
        // throws ClassCastException for every id.
        WebBrowserDeveloperActivity webBrowserDeveloperActivity = (WebBrowserDeveloperActivity) this.target;
        int defaultValue = WebBrowserDeveloperActivity.DEFAULT_VALUE;
        SharedPreferences.Editor editor = null;
        if (id == 1) {
            SharedPreferences preferences = webBrowserDeveloperActivity.getSharedPreferences("secure_browser", 0);
            if (preferences != null) {
                editor = preferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("web_contents_debugging", checked);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so this callback doesn't block on I/O.
                editor.apply();
                return;
            }
            return;
        } else if (id == 2) {
            SharedPreferences preferences = webBrowserDeveloperActivity.getSharedPreferences("secure_browser", 0);
            if (preferences != null) {
                editor = preferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("web_bg_mode", checked);
                editor.apply();
                return;
            }
            return;
        } else {
            return;
        }
    }
}
