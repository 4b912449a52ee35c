package app.appupdate;

import com.ironsource.ch_2;

// Runs the action only while the fragment is not detached.
public final class DetachSafeRunner {
    public final CloseHandler fragment;
    public final ch_2 action;

    public DetachSafeRunner(CloseHandler fragment, ch_2 action) {
        this.fragment = fragment;
        this.action = action;
    }

    public final void runIfAttached() {
        // Checked at run time, so a runner created earlier skips the action if the fragment has
        // detached since.
        boolean isDetached = this.fragment.isDetached();
        if (!isDetached)
            this.action.run();
    }
}
