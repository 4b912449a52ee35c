// Members of app.cleanui.EmptyFolderSettingsListener that serve only ad-SDK internals (InMobi, BidMachine's visibility tracker and player copy), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: onSuccess, invoke, run and get; the app builds the listener only for the settings switches.

import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.g1_2;

import callback.Callback;
import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.l0_2;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.a1_2;
import io.bidmachine.media3.exoplayer.i0_2;
import io.bidmachine.utils.ThrowableRunnable;
import io.bidmachine.utils.lazy.LazyValue;

public final class EmptyFolderSettingsListener implements a_2.c_2, ThrowableRunnable, LazyValue, ListenerSet.Event, OnSuccessListener {

    @Override
    public void onSuccess(Object obj) {
        g1_2.a((Callback) this.activity, obj);
    }

    @Override
    public void invoke(Object obj) {
        i0_2.t((a1_2) this.activity, (Player.Listener) obj);
    }

    @Override
    public void run() {
        l0_2.d((Context) this.activity);
    }

    @Override
    public Object get() {
        return VisibilityTrackerImpl.b((View) this.activity);
    }
}
