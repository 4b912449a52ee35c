/*
 * Click handler that finishes the initial app lock setup activity without moving on to the pattern
 * step.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.InitAppLockActivity;

public final class InitAppLockFinishListener implements View.OnClickListener {
    public final InitAppLockActivity activity;

    public InitAppLockFinishListener(InitAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
