package market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import logging.Logger;

/** Opens app pages in the Play Store app, falling back to the web page. */
public final class MarketHelper {
    public static final Logger logger = new Logger("MarketHelper");
    public static final String STORE_PACKAGE = "com.android.vending";

    private MarketHelper() {
    }

    /** Opens packageName's store page with the given referrer source and medium. */
    public static boolean openAppPage(Context context, String packageName, String source, String medium) {
        String query = "id=" + packageName + "&referrer=" + Uri.encode("utm_source=" + source + "&utm_medium=" + medium);
        if (tryOpenInMarket(context, "market://details?" + query))
            return true;
        return startView(context, "https://play.google.com/store/apps/details?" + query, null);
    }

    /** Opens a store link in the Play Store app; false when the link isn't one or the app is missing. */
    public static boolean tryOpenInMarket(Context context, String url) {
        if (url == null || !(url.startsWith("market://") || url.contains("play.google.com/store")))
            return false;
        return startView(context, url, STORE_PACKAGE);
    }

    private static boolean startView(Context context, String url, String targetPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (targetPackage != null)
            intent.setPackage(targetPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            logger.error("No activity for " + url, e);
            return false;
        }
    }
}
