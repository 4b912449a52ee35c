package guide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.runnables.MiscActionRunnable;

/**
 * Guides to the system pages where the user grants a permission: a guide opens the page of its
 * permission type for this app.
 */
public final class PermissionGuideManager {
    /** Draw over other apps. */
    public static final int TYPE_FLOAT_WINDOW = 1;
    /** Usage access (the junk clean's app caches). */
    public static final int TYPE_USAGE_ACCESS = 15;

    private static final PermissionGuideManager INSTANCE = new PermissionGuideManager();

    public static PermissionGuideManager getInstance() {
        return INSTANCE;
    }

    public Guide createGuide(int type) {
        return new Guide(type);
    }

    /** The guide to one permission. */
    public static final class Guide {
        public final int type;

        Guide(int type) {
            this.type = type;
        }

        public void show(Activity activity) {
            if (type == TYPE_FLOAT_WINDOW) {
                // The overlay request: the system page with the in-app guide over it.
                new MiscActionRunnable(activity, 4).run();
                return;
            }
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            String action = type == TYPE_USAGE_ACCESS ? Settings.ACTION_USAGE_ACCESS_SETTINGS : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
            try {
                activity.startActivity(new Intent(action, uri));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
            }
        }
    }
}
