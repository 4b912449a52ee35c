package app.ui.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import app.browser.view.WebTabView;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import fancy.lib.common.ui.activity.BindNotificationDialogActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;

import io.bidmachine.utils.BMError;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;
import java.util.HashMap;

import listeners.FetchSettings;

import mediasource.LoadInfo;
import mediasource.MediaData;

import playback.PlaybackEventListener;

import results.ResultCallback;

public final class NotificationPermissionClickListener implements ClickListener, LazyValue, FetchSettings.Event, ResultCallback {

    /**
     * Holds what the constructor received: a RecommendationHelper for onClick, a BMError for get,
     * a WebBrowserActivity for onActivityResult, or the MediaData from the five-argument
     * constructor for invoke.
     */
    public final Object target;

    public NotificationPermissionClickListener(Object target) {
        this.target = target;
    }

    @Override
    public Object get() {
        return io.bidmachine.h_2.d_2.e((BMError) target);
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackEventListener) obj).onMediaDataChanged((MediaData) this.target);
    }

    @Override
    public void onActivityResult(Object o) {
        PresentableBaseActivity activity = (WebBrowserActivity) this.target;
        ((WebTabView) activity.presenterDelegate.getPresenter()).refreshState(null);
    }

    @Override
    public void onClick(View view) {
        RecommendationHelper helper = (RecommendationHelper) target;
        Context context = helper.context;
        // This start adds no FLAG_ACTIVITY_NEW_TASK, so a non-Activity context is logged and the
        // click is dropped.
        if (!(context instanceof Activity)) {
            RecommendationHelper.LOG.warn("Context must be Activity. Ignore Notification Permission card view.", null);
            return;
        }
        Activity activity = (Activity) context;
        activity.startActivity(new Intent(activity, BindNotificationDialogActivity.class));
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", RecommendationHelper.getSourceName(helper.source));
        params.put("to", "bind_notification_permission");
        // Uses the same event name as the other cards; "to" tells them apart.
        tracker.sendEvent("CLK_RecommendedFeature", params);
    }

    /**
     * Only mediaData is kept; the other arguments are dropped.
     */
    public NotificationPermissionClickListener(PlaybackEventListener.EventInfo eventInfo, LoadInfo loadInfo, MediaData mediaData, IOException error, boolean canceled) {
        this.target = mediaData;
    }
}
