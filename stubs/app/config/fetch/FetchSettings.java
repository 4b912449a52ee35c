// Stand-in for FirebaseRemoteConfigSettings (firebase-config is not served here).
package app.config.fetch;

/**
 * Fetch settings: the fetch timeout and the minimum time between two fetches, in seconds.
 */
public final class FetchSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    public FetchSettings(Builder builder) {
        this.fetchTimeoutInSeconds = builder.timeoutSeconds;
        this.minimumFetchIntervalInSeconds = builder.minFetchIntervalSeconds;
    }

    public static final class Builder {
        public long timeoutSeconds = 60L;
        public long minFetchIntervalSeconds = 12 * 60 * 60L;
    }
}
