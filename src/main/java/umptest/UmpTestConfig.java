package umptest;

import android.content.Context;

import prefs.ConfigStore;

/**
 * The ads debug switch that runs the consent flow as a test device in the EEA would see it.
 */
public final class UmpTestConfig {
    public static final ConfigStore STORE = new ConfigStore("ad_config");

    private UmpTestConfig() {
    }

    public static boolean isTestUmpEnabled(Context context) {
        return STORE.getBoolean(context, "is_test_ump_enabled", false);
    }

    public static void setTestUmpEnabled(Context context, boolean enabled) {
        STORE.setBoolean(context, "is_test_ump_enabled", enabled);
    }
}
