/*
 * Caches one RemoteConfigClient per namespace, built on the first request for that namespace and
 * returned on every later request.
 */
package configfetch;

import android.content.Context;

import java.util.HashMap;

import app.config.fetch.RemoteConfigClient;

/**
 * The remote config component: one RemoteConfigClient per namespace.
 */
public final class RemoteConfigProvider {
    public final Context context;
    private final HashMap<String, RemoteConfigClient> clients = new HashMap<>();

    public RemoteConfigProvider(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two concurrent first requests for the same namespace can't each build and
     * store a different client.
     */
    public synchronized RemoteConfigClient forNamespace(String namespace) {
        RemoteConfigClient client = clients.get(namespace);
        if (client == null) {
            client = new RemoteConfigClient(context, namespace);
            clients.put(namespace, client);
        }
        return client;
    }
}
