/*
 * Reads, once per process, whether the app lock's monitor service is enabled as a package
 * component, and exposes the answer as a constant singleton. The first getInstance call builds the
 * instance and later calls return it, so state does not follow later changes to the component's
 * setting.
 */
package components;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import fancy.lib.applock.service.AppLockMonitorService;

/**
 * The app lock's monitor service as a package component: {@link #state} is its enabled state
 * (PackageManager.COMPONENT_ENABLED_STATE_*), the manifest's default resolved to enabled (1) or
 * disabled (2).
 */
public final class ComponentManager {
    private static volatile ComponentManager instance;

    public final int state;

    private ComponentManager(Context context) {
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, AppLockMonitorService.class);
        int setting = pm.getComponentEnabledSetting(component);
        // DEFAULT means no runtime setting was made, so the manifest's enabled attribute decides;
        // MATCH_DISABLED_COMPONENTS lets getServiceInfo find the service even while it is
        // disabled.
        if (setting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            boolean enabled;
            try {
                ServiceInfo info = pm.getServiceInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS);
                enabled = info.enabled;
            } catch (PackageManager.NameNotFoundException e) {
                // A service the package manager cannot find counts as disabled.
                enabled = false;
            }
            setting = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        }
        this.state = setting;
    }

    public static ComponentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ComponentManager.class) {
                if (instance == null) {
                    instance = new ComponentManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
