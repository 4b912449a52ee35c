// Stand-in for Firebase Remote Config's config cache client (firebase-config is not served here): the
// fetched, activated or default container of one namespace, in memory and in its file.
package configcache;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * One cached container. put keeps it in memory at once and writes the file on the executor; the
 * first read without a container in memory reads the file.
 */
public final class RemoteConfigSnapshot {
    public final Executor executor;
    public final ConfigStorageClient storageClient;
    /** The container in memory (a completed task); null until the first put or read. */
    public Task<b_2> cachedTask;

    public RemoteConfigSnapshot(Executor executor, ConfigStorageClient storageClient) {
        this.executor = executor;
        this.storageClient = storageClient;
    }

    /**
     * @return a task that completes with the container once its file is written.
     */
    public Task<b_2> put(b_2 container) {
        synchronized (this) {
            cachedTask = Tasks.forResult(container);
        }
        return Tasks.call(executor, () -> {
            storageClient.write(container);
            return container;
        });
    }

    /**
     * @return the container, or null when there is none.
     */
    public b_2 getContainer() {
        synchronized (this) {
            if (cachedTask == null) {
                b_2 stored;
                try {
                    stored = storageClient.read();
                } catch (IOException e) {
                    stored = null;
                }
                cachedTask = Tasks.forResult(stored);
            }
            return cachedTask.getResult();
        }
    }
}
