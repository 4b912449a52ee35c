package fancy.lib.applock.ui.view;

import android.view.View;

/**
 * The hidden gesture of the disguise lock: a long press on the fake dialog's OK swaps the dialog
 * for the real lock.
 */
public final class FakeForceStopLongClickListener implements View.OnLongClickListener {

    public final FakeForceStopDialogView dialog;

    public FakeForceStopLongClickListener(FakeForceStopDialogView dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLongClick(View v) {
        FakeForceStopDialogView.FakeForceStopListener listener = dialog.listener;
        if (listener == null) {
            return false;
        }
        ((ForceStopListener) listener).lockingView.setDisguiseLockModeEnabled(false);
        return true;
    }
}
