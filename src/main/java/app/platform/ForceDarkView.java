package app.platform;

import android.view.View;

/**
 * Platform wrapper for {@link View#setForceDarkAllowed(boolean)}, disallowing force dark.
 */
public final class ForceDarkView {

    public static void disableForceDark(View view) {
        // Always disallows force dark; this wrapper cannot re-enable it.
        view.setForceDarkAllowed(false);
    }
}
