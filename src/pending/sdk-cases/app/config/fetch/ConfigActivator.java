// Cases of app.config.fetch.ConfigActivator that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (BidMachine protobuf/player internals and the Remote Config SDK's activation step; implements Continuation, Executable, ListenerSet.Event)

import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.ContextualData;
import abtesting.AbTesting;
import abtesting.AbtException;
import configcache.ConfigStorageClient;
import configcache.RemoteConfigSnapshot;
import rollouts.RolloutsPublisher;
import rolloutsstate.RolloutsState;
import rolloutsstate.RolloutsStateSubscriber;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Tasks;
import org.json.JSONArray;
import org.json.JSONException;
import android.util.Log;

    /**
     * Sets the held contextual-data builder's data to the impression-data builder passed in.
     */
    @Override
    public void execute(Object obj) {
        ((ContextualData.Builder) this.target).setData((ContextualData.ImpressionData.Builder) obj);
    }

    @Override
    public void invoke(Object obj) {
        // Hands the held player state and the given listener to the player's static notifier.
        SimpleBasePlayer.M((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }

    /**
     * Runs after the activation task completes and turns its outcome into TRUE on success or FALSE
     * otherwise.
     */
    @Override
    public Object then(Task task) {
        RemoteConfigClient configManager = (RemoteConfigClient) this.target;
        if (task.isSuccessful()) {
            // The fetched config is now active, so drop the fetched cache
            RemoteConfigSnapshot remoteConfigSnapshot = configManager.fetchedCache;
            synchronized (remoteConfigSnapshot) {
                // Replaces the cached fetched task with one already completed with null, holding
                // the snapshot's lock while doing so.
                remoteConfigSnapshot.cachedTask = Tasks.forResult(null);
            }
            ConfigStorageClient storageClient = remoteConfigSnapshot.storageClient;
            synchronized (storageClient) {
                // Deletes the file the storage client names, through its context and under its
                // lock, so the fetched config is gone from disk as well as from the cache.
                storageClient.context.deleteFile(storageClient.fileName);
            }
            com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
            // A null result is only logged below; the method still returns TRUE because the task
            // itself succeeded.
            if (container != null) {
                JSONArray jSONArray = container.d;
                AbTesting abTesting = configManager.abTesting;
                // Experiments are replaced only when an A/B testing client is set; parse and
                // update errors are logged and do not stop the rollouts step.
                if (abTesting != null) {
                    try {
                        abTesting.replaceAllExperiments(RemoteConfigClient.parseExperiments(jSONArray));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
                RolloutsPublisher publisher = configManager.rolloutsPublisher;
                try {
                    // The state is built once from the container, and each subscriber then gets
                    // its own task on the publisher's executor, so subscribers are notified
                    // asynchronously.
                    RolloutsState state = publisher.stateFactory.create(container);
                    Iterator<RolloutsStateSubscriber> it = publisher.subscribers.iterator();
                    while (it.hasNext()) {
                        RolloutsStateSubscriber subscriber = it.next();
                        publisher.executor.execute(() -> subscriber.onRolloutsStateChanged(state));
                    }
                } catch (RemoteConfigException e3) {
                    // A failure to build or publish the state is logged and does not change the
                    // TRUE result.
                    Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e3);
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            return Boolean.TRUE;
        }
        // On an unsuccessful task no cache, file, experiment or subscriber is touched.
        return Boolean.FALSE;
    }
