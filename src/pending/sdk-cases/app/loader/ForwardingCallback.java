// Cases of app.loader.ForwardingCallback that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (No app file creates a ForwardingCallback around an ActionHolder, Device.Builder or media3 i0_2.)

import action.ActionHolder;

import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.Device;

public final class ForwardingCallback implements Executable, ListenerSet.Event, androidx.fragment.app.i0_2, FragmentResultListener {

    @Override // androidx.fragment.app.i0_2
    public void c() {
        ((ActionHolder) this.target).action.perform();
    }

    @Override // io.bidmachine.Executable
    public void execute(Object obj) {
        ((Device.Builder) this.target).setDnd((Boolean) obj);
    }

    @Override // io.bidmachine.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        io.bidmachine.media3.exoplayer.i0_2.A((io.bidmachine.media3.exoplayer.i0_2) this.target, (Player.Listener) obj);
    }
}
