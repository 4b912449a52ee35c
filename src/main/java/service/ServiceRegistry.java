package service;

import android.content.Context;

import java.util.ArrayList;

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
}
