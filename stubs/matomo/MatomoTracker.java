// Stand-in for the Matomo tracker SDK and its tracking server (neither can be had here).
// Nothing is sent anywhere: each event is logged and the latest ones are kept in memory, with the
// custom dimensions set so far.
package matomo;

import android.content.Context;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the events and custom dimensions that the app tracks with Matomo.
 */
public final class MatomoTracker {
    private static final String TAG = "MatomoTracker";
    /** How many events are kept; older ones are dropped first. */
    private static final int MAX_KEPT = 500;

    public final Context context;
    private final ArrayDeque<String[]> events = new ArrayDeque<>();
    private final HashMap<String, String> dimensions = new HashMap<>();

    public MatomoTracker(Context context) {
        this.context = context;
    }

    public synchronized void trackEvent(String category, String action, String name) {
        if (events.size() == MAX_KEPT) {
            events.removeFirst();
        }
        events.addLast(new String[]{category, action, name});
        Log.d(TAG, "Event: " + category + "/" + action + (name == null ? "" : "/" + name));
    }

    /** A null value removes the dimension. */
    public synchronized void setDimension(String name, String value) {
        if (value == null) {
            dimensions.remove(name);
        } else {
            dimensions.put(name, value);
        }
    }

    /** The events kept, oldest first, each as {category, action, name}. */
    public synchronized List<String[]> trackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized Map<String, String> dimensions() {
        return new HashMap<>(dimensions);
    }
}
