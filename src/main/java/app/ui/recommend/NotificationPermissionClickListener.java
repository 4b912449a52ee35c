/*
 * Either opens the notification-permission dialog from a recommendation card and reports the tap
 * to analytics, or, as an activity result callback, reloads the browser's tabs. The two paths
 * expect different objects in target, and each casts it to its own type.
 */
package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import androidx.activity.result.ActivityResultCallback;

import app.browser.view.WebTabView;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import fancy.lib.common.ui.activity.BindNotificationDialogActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;

import java.util.HashMap;

public final class NotificationPermissionClickListener implements ClickListener, ActivityResultCallback {

    /**
     * Holds what the constructor received: a RecommendationHelper for onClick, a
     * WebBrowserActivity for onActivityResult.
     */
    public final Object target;

    public NotificationPermissionClickListener(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
        // The result object is ignored: whatever the launched screen returns, the browser
        // presenter reloads its tabs.
        PresentableBaseActivity activity = (WebBrowserActivity) this.target;
        ((WebTabView) activity.presenterDelegate.getPresenter()).loadTabs(null);
    }

    @Override
    public void onClick(View view) {
        RecommendationHelper helper = (RecommendationHelper) target;
        Context context = helper.context;
        // A non-Activity context stops here, so no dialog is opened and no analytics event is
        // sent.
        if (!(context instanceof Activity)) {
            RecommendationHelper.LOG.warn("Context must be Activity. Ignore Notification Permission card view.", null);
            return;
        }
        Activity activity = (Activity) context;
        activity.startActivity(new Intent(activity, BindNotificationDialogActivity.class));
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        // The card's source is turned into a name, for example source 4 is sent as
        // "notification_cleaner".
        params.put("from", RecommendationHelper.getSourceName(helper.source));
        params.put("to", "bind_notification_permission");
        tracker.sendEvent("CLK_RecommendedFeature", params);
    }
}
