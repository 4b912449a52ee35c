// Cases of app.applock.async.ImpressionDataWriter that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import callbacks.SuspendAction;

import collections.ConditionEvaluator;

import functions.Mapper;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.ContextualData;
import snapshot.SnapshotRegistry;
public final class ImpressionDataWriter implements Mapper, Executable, ListenerSet.Event {
    /**
     * The field is reassigned to the result of plus while holding the registry lock, so concurrent
     * adds cannot overwrite each other.
     */
    public void addEntry() {
        SuspendAction suspendAction = (SuspendAction)this.target;
        synchronized (SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = ConditionEvaluator.plus((List)SnapshotRegistry.applyObservers, suspendAction);
        }
    }


    /**
     * obj must be an Integer, or the cast throws.
     */
    @Override
    public void execute(Object obj) {
        ((ContextualData.ImpressionData.Builder) target).setImd((Integer) obj);
    }

    @Override
    public void invoke(Object listener) {
        SimpleBasePlayer.S((SimpleBasePlayer.State) target, (Player.Listener) listener);
    }
