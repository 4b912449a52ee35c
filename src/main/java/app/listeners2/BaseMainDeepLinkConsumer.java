/*
 * Consumes a deep link for the main activity. It launches the link's target from that activity,
 * then sends an OTH_AppOpenTrack analytics event built from the strings from, deep_link, to and
 * the link itself.
 */
package app.listeners2;

import analytics.AnalyticsTracker;
import app.monitor.DeepLinkLauncher;

import fancy.lib.main.ui.activity.BaseMainActivity;

import java.util.function.Consumer;

public final class BaseMainDeepLinkConsumer implements Consumer<String> {
    public final BaseMainActivity activity;

    public BaseMainDeepLinkConsumer(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(String link) {
        BaseMainActivity this_ = this.activity;
        // The launch comes before the analytics call, so the event is sent only if launch returns
        // without throwing.
        DeepLinkLauncher.launch(link, this_, null);
        AnalyticsTracker.getInstance().sendEvent("OTH_AppOpenTrack", com.apm.insight.e.a.c_2.c("from", "deep_link", "to", link));
    }
}
