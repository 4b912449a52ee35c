// Cases of app.config.fetch.CallbackAdapter that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (datatransport/BidMachine player internals and the Remote Config SDK's fetch comparison; implements SuccessContinuation, SynchronizationGuard.CriticalSection, ListenerSet.Event, RequirementsWatcher.Listener)

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.offline.DownloadManager;
import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;
import java.util.Iterator;
import scheduling.WorkInitializer;
import synchronization.SynchronizationGuard;
import transport.TransportContext;

    @Override
    public Object execute() {
        WorkInitializer initializer = (WorkInitializer) this.target;
        Iterator<TransportContext> it = initializer.store.loadActiveContexts().iterator();
        while (it.hasNext()) {
            // Every active context is scheduled with the same value 1; an empty store schedules
            // nothing.
            initializer.scheduler.schedule(it.next(), 1);
        }
        return null;
    }

    @Override
    public void invoke(Object obj) {
        SimpleBasePlayer.A((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.b((DownloadManager) this.target, requirementsWatcher, i);
    }

    @Override
    public Task then(Object obj) {
        CloseHandler configManager = (CloseHandler) this.target;
        Task fetchedTask = configManager.fetchedCache.get();
        Task activatedTask = configManager.activatedCache.get();
        // whenAllComplete waits for both cache reads to finish whether they succeed or fail, so a
        // failed read still reaches the comparison, which runs on the config manager's executor.
        return Tasks.whenAllComplete((Task<?>[]) new Task[]{fetchedTask, activatedTask}).continueWithTask(configManager.executor, new ConfigComparisonContinuation(configManager, fetchedTask, activatedTask));
    }
