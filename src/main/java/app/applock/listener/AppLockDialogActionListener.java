/*
 * Dialog button handler that, for action 0, calls onConfirm on the confirm-action dialog fragment
 * with that fragment's host activity; any other action code does nothing.
 */
package app.applock.listener;

import android.content.DialogInterface;

import fancy.lib.applock.ui.activity.AppLockMainActivity;

public final class AppLockDialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public AppLockDialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        switch (this.action) {
            case 0: {
                // The target must be a ConfirmActionDialogFragment when the action is 0, or this
                // cast throws ClassCastException.
                final AppLockMainActivity.ConfirmActionDialogFragment dialogFragment = (AppLockMainActivity.ConfirmActionDialogFragment) this.target;
                dialogFragment.onConfirm(dialogFragment.getActivity());
                break;
            }
        }
    }
}
