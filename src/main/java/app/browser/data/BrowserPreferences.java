package app.browser.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The id of the browser's current tab, kept in the "secure_browser" preferences so the browser
 * reopens on it.
 */
public final class BrowserPreferences {
    public static final String KEY_CURRENT_TAB_ID = "current_tab_id";

    private BrowserPreferences() {
    }

    /** The current tab's id, 0 when no tab was selected yet. */
    public static long getCurrentTabId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        return preferences == null ? 0L : preferences.getLong(KEY_CURRENT_TAB_ID, 0L);
    }
}
