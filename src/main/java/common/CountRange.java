package common;

import android.content.Context;

/**
 * The app's own branding resources.
 */
public final class CountRange {
    private CountRange() {
    }

    /** The logo the manifest gives the application (android:logo), or 0 when it sets none. */
    public static int get(Context context) {
        return context.getApplicationInfo().logo;
    }
}
