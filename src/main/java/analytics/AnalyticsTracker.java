package analytics;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

import prefs.ConfigStore;

import track.TrackHandler;

/**
 * Hands the app's analytics events and user properties to its track handlers (Firebase, Matomo).
 * Events sent before the tracker is set up and started (after the consent step) wait in a
 * queue and go out, in order, once both have happened.
 */
public final class AnalyticsTracker {
    public static final Logger logger = Logger.create(AnalyticsTracker.class);

    /** How many events wait at most before the tracker starts; older ones are dropped first. */
    private static final int MAX_PENDING = 100;

    private static volatile AnalyticsTracker instance;

    public Application application;
    public final List<TrackHandler> initializedHandlers = new ArrayList<>();
    public final List<TrackHandler> eventHandlers = new ArrayList<>();
    public final List<TrackHandler> userPropertyHandlers = new ArrayList<>();

    /**
     * Set once the handlers are in place.
     */
    public volatile boolean initialized;

    /**
     * When set (from remote config), only these events are sent.
     */
    public volatile Set<String> eventWhitelist;

    /**
     * When set (from remote config), these events are not sent.
     */
    public volatile Set<String> eventBlacklist;

    /**
     * Listeners told about ad events, e.g. ad clicks.
     */
    @SuppressWarnings("rawtypes")
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public final ConfigHelper configHelper = new ConfigHelper();
    public final Handler handler = new Handler(Looper.getMainLooper());

    private boolean started;
    private final ArrayList<Pair<String, Map<String, ?>>> pending = new ArrayList<>();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Hands the properties to every user-property handler.
     */
    public static void applyUserProperties(List<Pair<String, String>> properties) {
        AnalyticsTracker tracker = getInstance();
        synchronized (tracker) {
            for (TrackHandler handler : tracker.userPropertyHandlers) {
                handler.setUserProperties(properties);
            }
        }
    }

    /**
     * Starts sending: the queued events go out now.
     */
    public void init() {
        synchronized (this) {
            started = true;
        }
        flush();
    }

    public void initialize() {
        init();
    }

    public void onConsentHandled() {
        init();
    }

    public void sendEvent(String name, Map<String, ?> params) {
        Set<String> whitelist = eventWhitelist;
        Set<String> blacklist = eventBlacklist;
        if ((whitelist != null && !whitelist.contains(name)) || (blacklist != null && blacklist.contains(name))) {
            logger.debug("Event filtered by remote config: " + name);
            return;
        }
        synchronized (this) {
            pending.add(new Pair<String, Map<String, ?>>(name, params == null ? null : new HashMap<>(params)));
            if (pending.size() > MAX_PENDING) {
                logger.warn("Too many events before start, dropped: " + pending.remove(0).first);
            }
        }
        flush();
    }

    public void logEvent(String name, Map<String, ?> params) {
        sendEvent(name, params);
    }

    public void trackEvent(String name, Map<String, ?> params) {
        sendEvent(name, params);
    }

    /**
     * Sends the app's first-open event once per install.
     */
    public void sendFirstOpenEvent() {
        if (configHelper.configStore.getBoolean(application, "has_send_first_open_event", false)) {
            return;
        }
        sendEvent("th_first_open", null);
        configHelper.configStore.setBoolean(application, "has_send_first_open_event", true);
    }

    private synchronized void flush() {
        if (!started || !initialized) {
            return;
        }
        for (Pair<String, Map<String, ?>> event : pending) {
            logger.debug("sendEvent: " + event.first + ", params: " + event.second);
            for (TrackHandler handler : eventHandlers) {
                handler.sendEvent(event.first, event.second);
            }
        }
        pending.clear();
    }

    /**
     * Parameters of one event.
     */
    public static final class EventParams {
        public final HashMap<String, Object> values = new HashMap<>();
    }

    /**
     * The tracker's own preferences.
     */
    public static final class ConfigHelper {
        public final ConfigStore configStore = new ConfigStore("analytics");
    }
}
