// Cases of io.bidmachine.AppManagerSearchAdapter that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (execute: BidMachine protobuf Device.Builder; invoke: a media3 listener event of the bidmachine player copy;
// implements Executable, ListenerSet.Event.)

import io.bidmachine.media3.common.Metadata;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.Device;

/**
 * What target must be depends on the entry point: AppManagerActivity for the title button,
 * Device.Builder for execute, Metadata for invoke.
 */
public final class AppManagerSearchAdapter implements Executable, ListenerSet.Event, TitleBar.TitleButtonClickListener {

    /**
     * obj must be a non-null Long, because unboxing null throws NullPointerException.
     */
    @Override
    public final void execute(Object obj) {
        ((Device.Builder) this.target).setFreemem(((Long) obj).longValue());
    }

    @Override
    public final void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.i0_2.d_2.f((Metadata) this.target, (Player.Listener) obj);
    }
}
