/*
 * Click handler that just finishes the PIN-choosing activity it was built with; it saves nothing
 * itself.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.ChooseLockPinActivity;

public final class ChooseLockPinFinishListener implements View.OnClickListener {
    public final ChooseLockPinActivity activity;

    public ChooseLockPinFinishListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
