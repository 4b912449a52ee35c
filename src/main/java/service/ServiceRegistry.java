package service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The handlers that PackageChangeReceiver tells about installed, removed and replaced apps.
 */
public final class ServiceRegistry {

    public interface Handler {
        /**
         * @param replacing true for an update of an app that stays installed
         */
        void onPackageAdded(Context context, String packageName, boolean replacing);

        void onPackageRemoved(Context context, String packageName, boolean replacing);
    }

    private static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final ArrayList<Handler> handlers = new ArrayList<>();

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /** Adds the package to, or takes it off, the set of package names under key in the named preferences. */
    public static void updatePackageSet(Context context, String prefsName, String key, String packageName, boolean add) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Set<String> packages = new HashSet<>(prefs.getStringSet(key, new HashSet<>()));
        if (add ? packages.add(packageName) : packages.remove(packageName)) {
            prefs.edit().putStringSet(key, packages).apply();
        }
    }
}
