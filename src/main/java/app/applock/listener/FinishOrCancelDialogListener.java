/*
 * Dialog button handler that, for action 0, finishes the app lock main activity hosting the given
 * lock confirmation dialog fragment; any other action code does nothing.
 */
package app.applock.listener;

import android.content.DialogInterface;

import fancy.lib.applock.ui.activity.AppLockMainActivity;

public final class FinishOrCancelDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public FinishOrCancelDialogListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.action) {
            case 0: {
                final AppLockMainActivity appLockMainActivity = (AppLockMainActivity) ((AppLockMainActivity.LockConfirmDialogFragment) this.target).getActivity();
                // Null when the fragment is no longer attached, and the press then has no effect.
                if (appLockMainActivity != null) {
                    appLockMainActivity.finish();
                    return;
                }
                break;
            }
        }
    }
}
