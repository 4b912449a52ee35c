package core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import logging.Logger;

/**
 * Records where the app was installed from, once, in the "install_referrer" preferences.
 */
public final class InstallSourceTracker {
    public static final Logger log = new Logger("InstallSourceTracker");

    private InstallSourceTracker() {
    }

    /**
     * Stores the referrer and its utm_source ("organic" without one) as install_source.
     */
    public static void record(Context context, String referrer) {
        String source = null;
        if (!TextUtils.isEmpty(referrer)) {
            source = Uri.parse("?" + referrer).getQueryParameter("utm_source");
        }
        if (TextUtils.isEmpty(source)) {
            source = "organic";
        }
        log.debug("recordInstallSource: " + source);
        context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).edit()
                .putString("install_source", source)
                .putString("install_referrer", referrer)
                .apply();
    }
}
