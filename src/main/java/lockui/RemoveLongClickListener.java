package lockui;

import android.view.View;

import fancy.lib.applock.ui.view.LockingView;

/**
 * A long press on backspace clears the whole PIN entry.
 */
public final class RemoveLongClickListener implements View.OnLongClickListener {
    public final LockingView lockingView;

    public RemoveLongClickListener(LockingView lockingView) {
        this.lockingView = lockingView;
    }

    @Override
    public boolean onLongClick(View view) {
        lockingView.passwordEntry.setText("");
        return true;
    }
}
