package app.loader;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import action.ActionHolder;
import app.ui.dialog.PhotoViewFragment;

import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.protobuf.sdk.Device;

/**
 * One class serves four callback interfaces. Each method casts target to its own type, so only the
 * method that matches the wrapped object may be called.
 */
public final class ForwardingCallback implements Executable, ListenerSet.Event, androidx.fragment.app.i0_2, FragmentResultListener {
    public final Object target;

    public ForwardingCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        Runnable runnable = (Runnable) this.target;
        int i10 = PhotoViewFragment.defaultPosition;
        // A null runnable is ignored, so the result is simply dropped.
        if (runnable != null) {
            runnable.run();
        }
    }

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
