// Stand-in for Firebase Remote Config's config cache client (firebase-config is not served here): the
// fetched, activated or default container of one namespace, in memory and in its file.
package configcache;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * One cached container: put writes it to the file first, then into memory.
 */
public final class RemoteConfigSnapshot {
    public final Executor executor;
    public final ConfigStorageClient storageClient;
    /** The last put or read; null until then. */
    public Task<b_2> cachedTask;

    public RemoteConfigSnapshot(Executor executor, ConfigStorageClient storageClient) {
        this.executor = executor;
        this.storageClient = storageClient;
    }

    public Task<b_2> put(b_2 container) {
        Task<b_2> task = Tasks.call(executor, () -> {
            storageClient.write(container);
            return container;
        });
        task.addOnSuccessListener(executor, stored -> {
            synchronized (RemoteConfigSnapshot.this) {
                cachedTask = Tasks.forResult(stored);
            }
        });
        return task;
    }

    /**
     * The container, read from the file once when nothing is in memory; null when there is none.
     */
    public b_2 getContainer() {
        Task<b_2> task;
        synchronized (this) {
            if (cachedTask == null || (cachedTask.isComplete() && !cachedTask.isSuccessful())) {
                cachedTask = Tasks.call(executor, storageClient::read);
            }
            task = cachedTask;
        }
        try {
            return task.isComplete() ? task.getResult() : Tasks.await(task);
        } catch (ExecutionException | InterruptedException | RuntimeException e) {
            return null;
        }
    }
}
