package toolbar;

import android.content.Context;

/**
 * Whether the notification toolbar is on for this install (see ToolbarConfig).
 */
public final class ToolbarEnvironment {
    private ToolbarEnvironment() {
    }

    public static boolean isAvailable(Context context) {
        return ToolbarConfig.isToolbarEnabled(context);
    }
}
