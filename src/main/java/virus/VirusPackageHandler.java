package virus;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import service.ServiceRegistry;

/**
 * Newly installed or updated apps go on the antivirus list of apps to scan next; removed apps
 * leave it.
 */
public final class VirusPackageHandler implements ServiceRegistry.Handler {
    public static final String KEY = "apps_pending_scan";

    @Override
    public void onPackageAdded(Context context, String packageName, boolean replacing) {
        update(context, packageName, true);
    }

    @Override
    public void onPackageRemoved(Context context, String packageName, boolean replacing) {
        if (!replacing) {
            update(context, packageName, false);
        }
    }

    private static void update(Context context, String packageName, boolean add) {
        SharedPreferences prefs = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        Set<String> pending = new HashSet<>(prefs.getStringSet(KEY, new HashSet<>()));
        if (add ? pending.add(packageName) : pending.remove(packageName)) {
            prefs.edit().putStringSet(KEY, pending).apply();
        }
    }
}
