// Stand-in for Firebase Remote Config's fetch handler (firebase-config is not served here; the app's
// code names it by this obfuscated name). The app reads only its default minimum fetch interval.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.TimeUnit;

/**
 * Fetch constants.
 */
public final class c_2 {
    /** The default minimum time between two fetches, in seconds: 12 hours. */
    public static final long j = TimeUnit.HOURS.toSeconds(12);

    private c_2() {
    }
}
