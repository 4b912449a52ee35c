/*
 * Dismisses the float-window permission dialog when this button is tapped, passing the dialog's
 * own host activity to dismissSafely; no permission guide is opened from this path.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.AppLockMainActivity;

public final class AppLockMainClickListener implements View.OnClickListener {
    public final AppLockMainActivity.GrantFloatWindowDialogFragment dialogFragment;

    public AppLockMainClickListener(AppLockMainActivity.GrantFloatWindowDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View v) {
        AppLockMainActivity.GrantFloatWindowDialogFragment dialogFragment = this.dialogFragment;
        dialogFragment.dismissSafely(dialogFragment.getActivity());
    }
}
