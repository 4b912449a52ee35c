package fancy.lib.applock.ui.view;

import android.content.Context;

/**
 * Listener of the disguise "force stop" dialog over a locked app: its OK goes to the home screen,
 * a long press on OK shows the real lock of the LockingView.
 */
public final class ForceStopListener implements FakeForceStopDialogView.FakeForceStopListener {
    public final LockingView lockingView;
    public final Context context;

    public ForceStopListener(LockingView lockingView, Context context) {
        this.lockingView = lockingView;
        this.context = context;
    }
}
