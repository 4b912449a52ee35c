package junk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import service.ServiceRegistry;

/**
 * An uninstalled app may leave folders behind: its package goes on the junk clean list of
 * leftovers to look for; reinstalling it takes it off.
 */
public final class JunkPackageHandler implements ServiceRegistry.Handler {
    public static final String KEY = "uninstalled_packages";

    @Override
    public void onPackageAdded(Context context, String packageName, boolean replacing) {
        update(context, packageName, false);
    }

    @Override
    public void onPackageRemoved(Context context, String packageName, boolean replacing) {
        if (!replacing) {
            update(context, packageName, true);
        }
    }

    private static void update(Context context, String packageName, boolean add) {
        SharedPreferences prefs = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        Set<String> packages = new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
        if (add ? packages.add(packageName) : packages.remove(packageName)) {
            prefs.edit().putStringSet(KEY, packages).apply();
        }
    }
}
