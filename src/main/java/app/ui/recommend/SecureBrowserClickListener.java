package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;

import java.util.HashMap;

import pu.PackageNameScanTask;

/**
 * Opens the secure browser from its recommendation card and reports the tap to analytics, and
 * also, as a package-name scan listener, records when a scan finished. The card path expects a
 * RecommendationHelper in target, while the scan path expects a Context.
 */
public final class SecureBrowserClickListener implements ClickListener, PackageNameScanTask.Listener {

    /**
     * The RecommendationHelper of the card, or the Context of MainPresenter's app-name scan.
     */
    public final Object target;

    public SecureBrowserClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        RecommendationHelper helper = (RecommendationHelper) target;
        Context context = helper.context;
        Intent intent = new Intent(context, WebBrowserActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start the browser.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        // For example, a card shown for source 7 reports "from" as "similar_photos".
        params.put("from", RecommendationHelper.getSourceName(helper.source));
        params.put("to", "secure_browser");
        tracker.sendEvent("CLK_RecommendedFeature", params);
    }

    /** MainPresenter's app-name scan finished: the next one is due a day from now. */
    @Override
    public void onPackageNamesScanned(int count) {
        // target must be a Context here, or this cast throws ClassCastException.
        Context context = (Context) target;
        // The scanned count is ignored; only the finishing time in milliseconds is saved, under
        // last_scan_app_name_time in the "main" preferences.
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putLong("last_scan_app_name_time", System.currentTimeMillis()).apply();
    }
}
