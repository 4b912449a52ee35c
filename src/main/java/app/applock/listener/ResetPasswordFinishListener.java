/*
 * Click handler that closes the reset password screen by finishing its activity, without checking
 * the answer or opening a lock chooser.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.AppLockResetPasswordActivity;

public final class ResetPasswordFinishListener implements View.OnClickListener {
    public final AppLockResetPasswordActivity activity;

    public ResetPasswordFinishListener(AppLockResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}
