package app.store;

import android.net.Uri;

/**
 * Builds the link to an app's store page that is handed to others, e.g. in a share message. The
 * referrer tells the store where the install came from.
 */
public final class StoreLinkBuilder {
    public enum Store {
        GooglePlay
    }

    private StoreLinkBuilder() {
    }

    /** The web link of packageName's page, with sourcePackage, medium and campaign as its referrer. */
    public static String buildUrl(Store store, String packageName, String sourcePackage, String medium, String campaign) {
        String referrer = "utm_source=" + sourcePackage + "&utm_medium=" + medium + "&utm_campaign=" + campaign;
        return "https://play.google.com/store/apps/details?id=" + packageName + "&referrer=" + Uri.encode(referrer);
    }
}
