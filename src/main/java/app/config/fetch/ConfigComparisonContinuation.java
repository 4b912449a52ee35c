/*
 * Decides after a fetch whether the fetched remote config should become active. It yields false
 * when the fetch failed or returned nothing, or when an active config exists whose c field equals
 * the fetched one. Otherwise it stores the fetched config in the activated cache and chains a
 * ConfigActivator on the client's executor. The task passed to then is not inspected; only the two
 * captured tasks are.
 */
package app.config.fetch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigComparisonContinuation implements Continuation {
    public final RemoteConfigClient configManager;
    public final Task firstTask;
    public final Task secondTask;

    public ConfigComparisonContinuation(RemoteConfigClient configManager, Task firstTask, Task secondTask) {
        this.configManager = configManager;
        this.firstTask = firstTask;
        this.secondTask = secondTask;
    }

    @Override
    public final Object then(Task task) {
        Task firstTask = this.firstTask;
        if (!firstTask.isSuccessful() || firstTask.getResult() == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        com.google.firebase.remoteconfig.internal.b_2 fetched = (com.google.firebase.remoteconfig.internal.b_2) firstTask.getResult();
        Task secondTask = this.secondTask;
        // A failed read of the active config does not block activation; the fetched config is then
        // stored.
        if (secondTask.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 activated = (com.google.firebase.remoteconfig.internal.b_2) secondTask.getResult();
            // Nothing to activate when the fetched config matches the active one
            if (activated != null && fetched.c.equals(activated.c)) {
                return Tasks.forResult(Boolean.FALSE);
            }
        }
        RemoteConfigClient closeHandler = this.configManager;
        return closeHandler.activatedCache.put(fetched).continueWith(closeHandler.executor, new ConfigActivator(closeHandler));
    }
}
