/*
 * Each click removes the last character from the locking view's password entry.
 */
package lockui;

import android.view.View;

import fancy.lib.applock.ui.view.LockingView;

/**
 * Backspace of the locking screen's PIN entry: drops the last digit.
 */
public final class RemoveClickListener implements View.OnClickListener {
    public final LockingView lockingView;

    public RemoveClickListener(LockingView lockingView) {
        this.lockingView = lockingView;
    }

    @Override
    public void onClick(View view) {
        String text = lockingView.passwordEntry.getText().toString();
        // An empty entry is left as it is, since substring(0, -1) would throw.
        if (text.length() > 0) {
            lockingView.passwordEntry.setText(text.substring(0, text.length() - 1));
        }
    }
}
