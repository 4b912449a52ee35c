/*
 * Turns an intent's from_ui extra into a single enter_result_page analytics event whose only
 * parameter is that value.
 */
package entrytracking;

import android.content.Intent;
import android.text.TextUtils;

import analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * Reports which screen or notification ("from_ui") led to a result page.
 */
public final class EntryIntentTracker {
    private EntryIntentTracker() {
    }

    public static void handle(Intent intent) {
        String fromUi = intent == null ? null : intent.getStringExtra("from_ui");
        // A null intent, or a missing or empty extra, sends nothing.
        if (TextUtils.isEmpty(fromUi)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("from_ui", fromUi);
        AnalyticsTracker.getInstance().sendEvent("enter_result_page", params);
    }
}
