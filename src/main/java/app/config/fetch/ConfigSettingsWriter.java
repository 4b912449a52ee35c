/*
 * Persists a client's fetch timeout and minimum fetch interval into its metadata preferences when
 * called, and returns null. Both values go into a single edit that is committed while holding the
 * monitor of metadata.b. commit() blocks until the write finishes, so both values are stored by
 * the time call returns.
 */
package app.config.fetch;

import java.util.concurrent.Callable;

public final class ConfigSettingsWriter implements Callable {
    public final RemoteConfigClient configManager;
    public final FetchSettings settings;

    public ConfigSettingsWriter(RemoteConfigClient configManager, FetchSettings settings) {
        this.configManager = configManager;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        RemoteConfigClient configManager = this.configManager;
        FetchSettings settings = this.settings;
        com.google.firebase.remoteconfig.internal.e_2 metadata = configManager.metadataClient;
        synchronized (metadata.b) {
            metadata.a.edit().putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds).putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
        }
        return null;
    }
}
