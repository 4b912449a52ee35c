package track;

import android.content.Context;
import android.util.Pair;

import java.util.List;
import java.util.Map;

/**
 * An analytics service that AnalyticsTracker hands events and user properties to.
 */
public interface TrackHandler {
    void init(Context context);

    /**
     * Each pair is a property name and its value.
     */
    void setUserProperties(List<Pair<String, String>> properties);

    void sendEvent(String name, Map<String, ?> params);
}
