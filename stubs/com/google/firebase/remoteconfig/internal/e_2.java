// Stand-in for Firebase Remote Config's metadata client (firebase-config is not served here; the app's
// code names it by this obfuscated name): the fetch settings, kept in SharedPreferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/**
 * The preferences that hold the fetch settings, and the lock that writers of several values hold.
 */
public final class e_2 {
    public final SharedPreferences a;
    public final Object b = new Object();

    public e_2(SharedPreferences preferences) {
        this.a = preferences;
    }
}
