package fancy.lib.applock.config;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.Logger;

/**
 * Tells the running app lock monitor that a setting it caches has changed, so it reloads it. The
 * code says which: 4 the locked apps, 12 the break-in alert settings, 13 the disguised apps, 14 the
 * lock settings (type, password, relock).
 */
public final class ConfigChangeController {
    public static final Logger LOG = Logger.create(ConfigChangeController.class);

    public static final String ACTION_CONFIG_CHANGED = "fancy.lib.applock.CONFIG_CHANGED";
    public static final String EXTRA_CODE = "config_change_code";

    public static final int CODE_LOCKED_APPS = 4;
    public static final int CODE_BREAK_IN_ALERT = 12;
    public static final int CODE_DISGUISE_LOCK = 13;
    public static final int CODE_LOCK_SETTINGS = 14;

    private ConfigChangeController() {
    }

    public static void notifyConfigChanged(int code, Context context) {
        LOG.debug("Config changed: " + code);
        LocalBroadcastManager.getInstance(context.getApplicationContext())
                .sendBroadcast(new Intent(ACTION_CONFIG_CHANGED).putExtra(EXTRA_CODE, code));
    }
}
