/*
 * Handles the confirm button of the lock confirmation dialog by starting the permission request
 * through LockHelper on the dialog's host activity.
 */
package app.applock.listener;

import android.content.DialogInterface;

import app.monitor.LockHelper;

import fancy.lib.applock.ui.activity.AppLockMainActivity;

public final class AppLockMainConfirmListener implements DialogInterface.OnClickListener {
    public final AppLockMainActivity.LockConfirmDialogFragment dialogFragment;

    public AppLockMainConfirmListener(AppLockMainActivity.LockConfirmDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // getActivity returns null once the fragment is detached, and the press is then ignored.
        final AppLockMainActivity activity = (AppLockMainActivity) this.dialogFragment.getActivity();
        if (activity != null) {
            LockHelper.requestPermission(activity);
            // Marks on the activity that a permission request has been started.
            activity.isRequestingPermission = true;
        }
    }
}
