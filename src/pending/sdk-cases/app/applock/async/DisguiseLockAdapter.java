// Cases of app.applock.async.DisguiseLockAdapter that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import functions.Mapper;
import io.bidmachine.NetworkRegistry;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;
 * One target serves three interfaces, and each method casts it differently, so the target must
 * match the method called.
public final class DisguiseLockAdapter implements Mapper, LazyValue, ListenerSet.Event {

        @Override
        public Object get() {
                return NetworkRegistry.b_2.b((String) target);
        }

        @Override
        public void invoke(Object p1)
        {
                SimpleBasePlayer.H((SimpleBasePlayer.State) target, (Player.Listener) p1);
        }
