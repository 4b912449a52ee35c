/*
 * Clears the whole PIN entry field on a long press; returning true consumes the event, so no
 * regular click fires after it.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.ChooseLockPinActivity;

public final class ClearPinLongClickListener implements View.OnLongClickListener {
    public final ChooseLockPinActivity activity;

    public ClearPinLongClickListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.pinEditText.setText(null);
        return true;
    }
}
