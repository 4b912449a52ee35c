// Cases of io.bidmachine.AppBackupLaunchAdapter that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (execute: BidMachine protobuf Device.Builder; invoke: a media3 listener event of the bidmachine player copy;
// implements Executable, ListenerSet.Event.)

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.Device;

/**
 * What target must be depends on the entry point: AppManagerActivity for the title button,
 * Device.Builder for execute, VideoSize for invoke.
 */
public final class AppBackupLaunchAdapter implements Executable, ListenerSet.Event, TitleBar.TitleButtonClickListener,
        CompressQualitySeekBar.QualityChangeListener {

    @Override
    public final void execute(Object obj) {
        ((Device.Builder) this.target).setCpuname((String) obj);
    }

    @Override
    public final void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.i0_2.d_2.e((VideoSize) this.target, (Player.Listener) obj);
    }
}
