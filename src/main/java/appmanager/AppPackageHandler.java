package appmanager;

import android.content.Context;

import service.ServiceRegistry;

/**
 * Stamps the time the installed apps last changed, so the app manager knows its list is stale.
 */
public final class AppPackageHandler implements ServiceRegistry.Handler {
    @Override
    public void onPackageAdded(Context context, String packageName, boolean replacing) {
        stamp(context);
    }

    @Override
    public void onPackageRemoved(Context context, String packageName, boolean replacing) {
        if (!replacing) {
            stamp(context);
        }
    }

    private static void stamp(Context context) {
        context.getSharedPreferences("app_manager", Context.MODE_PRIVATE).edit()
                .putLong("apps_changed_time", System.currentTimeMillis()).apply();
    }
}
