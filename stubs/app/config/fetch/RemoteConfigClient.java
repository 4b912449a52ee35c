// Stand-in for FirebaseRemoteConfig (firebase-config is not served here). It serves the in-app defaults that
// the app sets from res/xml/firebase_remote_config_default.xml. No Remote Config server can be reached from this
// host, so a fetch fails as Firebase's does offline, and nothing is ever activated over the defaults.
package app.config.fetch;

import android.content.Context;

import cl.RemoteConfigCache;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.e_2;

import configcache.ConfigStorageClient;
import configcache.RemoteConfigSnapshot;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The remote config of one namespace: fetched, activated and default containers, the fetch
 * settings and the value reader.
 */
public final class RemoteConfigClient {
    public final Context context;
    public final String namespace;
    public final Executor executor;
    public final RemoteConfigSnapshot fetchedCache;
    public final RemoteConfigSnapshot activatedCache;
    public final RemoteConfigSnapshot defaultsClient;
    public final e_2 metadataClient;
    public final RemoteConfigCache cache;

    public RemoteConfigClient(Context context, String namespace) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.namespace = namespace;
        this.executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Firebase-RemoteConfig");
            thread.setDaemon(true);
            return thread;
        });
        String prefix = "frc_" + this.context.getPackageName() + "_" + namespace + "_";
        this.fetchedCache = new RemoteConfigSnapshot(executor, new ConfigStorageClient(this.context, prefix + "fetch.json"));
        this.activatedCache = new RemoteConfigSnapshot(executor, new ConfigStorageClient(this.context, prefix + "activate.json"));
        this.defaultsClient = new RemoteConfigSnapshot(executor, new ConfigStorageClient(this.context, prefix + "defaults.json"));
        this.metadataClient = new e_2(this.context.getSharedPreferences(prefix + "settings", Context.MODE_PRIVATE));
        this.cache = new RemoteConfigCache(activatedCache, defaultsClient);
    }

    /**
     * @return the value of the key, or "" when neither the activated config nor the defaults have it.
     */
    public String getString(String key) {
        return cache.getValue(key).value;
    }

    /**
     * Fetches from the Remote Config server and activates the result. There is no server here, so
     * the task fails with the IOException of an unreachable backend.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            throw new IOException("The Remote Config server can't be reached from this host.");
        });
    }
}
