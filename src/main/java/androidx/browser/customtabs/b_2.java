package androidx.browser.customtabs;

import android.content.Context;

import matomo.MatomoTracker;

/**
 * Creates the Matomo tracker that MatomoEventTrackHandler sends through.
 */
public final class b_2 {
    public MatomoTracker create(Context context) {
        return new MatomoTracker(context.getApplicationContext());
    }
}
