// Stand-in for the Vungle ads SDK's file-backed preferences (the SDK is not served here): the only
// member the app's code calls applies a batch of values to the store.
package com.vungle.ads.internal.persistence;

import java.util.HashMap;
import java.util.Map;

/**
 * Key-value settings of the ads SDK, kept in memory.
 */
public final class FilePreferences {
    public final HashMap<String, Object> values = new HashMap<>();

    /** Applies the batch to the store; a null value removes its key. */
    public static void a(FilePreferences preferences, HashMap batch) {
        synchronized (preferences.values) {
            for (Object entry : batch.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getValue() == null) {
                    preferences.values.remove(String.valueOf(e.getKey()));
                } else {
                    preferences.values.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        }
    }
}
