package events;

/**
 * Told of ad clicks, by ad format (held in AnalyticsTracker.listeners).
 */
public interface AdEventListener {
    void onAdClick(String adFormat);
}
