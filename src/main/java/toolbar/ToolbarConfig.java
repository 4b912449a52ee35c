/*
 * Decides whether the notification toolbar is on: the stored preference is read with the
 * remote-config flag as its default, and that flag itself falls back to true.
 */
package toolbar;

import android.content.Context;

import prefs.ConfigStore;

import app.remoteconfig.RemoteConfigManager2;

public final class ToolbarConfig {

    public static final ConfigStore prefs = new ConfigStore("toolbar");

    public static boolean isToolbarEnabled(Context context) {
        boolean defaultValue = RemoteConfigManager2.getInstance().getBoolean("notify", "IsToolbarEnabled", true);
        return prefs.getBoolean(context, "notification_toolbar_enabled", defaultValue);
    }
}
