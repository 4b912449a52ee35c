// Members of app.telsara.listener.NotificationToggleListener that serve only ad-SDK internals (a BidMachine lazy value, an analytics event of the bidmachine player copy), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: get and invoke; onToggle and onFailure stay in the holder.

import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.utils.lazy.LazyValue;

public final class NotificationToggleListener implements ThinkToggleButton.OnToggleListener, LazyValue, ListenerSet.Event, OnFailureListener {

    @Override
    public Object get() {
        return io.bidmachine.h_2.d_2.d((io.bidmachine.h_2) target);
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime time = (AnalyticsListener.EventTime) target;
        DefaultAnalyticsCollector.V(time, (AnalyticsListener) listener);
    }
}
