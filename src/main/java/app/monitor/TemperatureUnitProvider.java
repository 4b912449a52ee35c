package app.monitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Random;

import prefs.ConfigStore;

/**
 * Reads the app's own facts and settings from the "main" preferences and the package manager:
 * launch count, version code, developer debug mode, temperature unit.
 */
public final class TemperatureUnitProvider {
    public static final ConfigStore store = new ConfigStore("main");

    private TemperatureUnitProvider() {
    }

    /** How many times the main screen has been opened; 0 on a fresh install. */
    public static int getLaunchTimes(Context context) {
        return store.getInt(context, 0, "launch_times");
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Developer debug mode, switched in DeveloperActivity. */
    public static boolean isDebugMode(Context context) {
        return store.getBoolean(context, "debug_enabled", false);
    }

    /** Whether verbose logging is on: it follows developer debug mode. */
    public static boolean isEnabled(Context context) {
        return isDebugMode(context);
    }

    /** 1 for Celsius, 2 for Fahrenheit. */
    public static int getTemperatureUnit(Context context) {
        return store.getInt(context, 1, "temperature_unit");
    }

    /** A number 0-99 drawn once per install, for splitting users into test groups. */
    public static int getUserRandomNumber(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        int value = prefs.getInt("user_random_number", -1);
        if (value < 0) {
            value = new Random().nextInt(100);
            prefs.edit().putInt("user_random_number", value).apply();
        }
        return value;
    }
}
