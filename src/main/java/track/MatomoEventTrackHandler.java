package track;

import android.content.Context;
import android.util.Pair;

import androidx.browser.customtabs.b_2;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import matomo.MatomoTracker;

/**
 * Sends events to Matomo: the event name is the action of category "event", its parameters the
 * event's name; user properties become custom dimensions.
 */
public final class MatomoEventTrackHandler implements TrackHandler {
    public final Context context;
    public final b_2 trackerFactory;
    private MatomoTracker tracker;

    public MatomoEventTrackHandler(Context context, b_2 trackerFactory) {
        this.context = context;
        this.trackerFactory = trackerFactory;
    }

    private synchronized MatomoTracker tracker() {
        if (tracker == null) {
            tracker = trackerFactory.create(context);
        }
        return tracker;
    }

    @Override
    public void init(Context context) {
        tracker();
    }

    @Override
    public void setUserProperties(List<Pair<String, String>> properties) {
        for (Pair<String, String> property : properties) {
            tracker().setDimension(property.first, property.second);
        }
    }

    @Override
    public void sendEvent(String name, Map<String, ?> params) {
        // Sorted, so the same parameters always give the same text.
        String details = params == null || params.isEmpty() ? null : new TreeMap<>(params).toString();
        tracker().trackEvent("event", name, details);
    }
}
