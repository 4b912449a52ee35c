/*
 * Confirm handler of the ignore-battery prompt: it starts the request through PermissionHelper
 * with request code 257, then dismisses the prompt.
 */
package app.listeners2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import fancy.lib.main.ui.activity.BaseMainActivity;

import permission.PermissionHelper;

public final class RequestPermissionClickListener implements View.OnClickListener {
    public final BaseMainActivity.IgnoreBatteryDialogFragment target;

    public RequestPermissionClickListener(BaseMainActivity.IgnoreBatteryDialogFragment dialogFragment) {
        target = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseMainActivity.IgnoreBatteryDialogFragment target = this.target;
        FragmentActivity activity = target.getActivity();
        // A detached fragment has no activity to request from, so the click does nothing then.
        if (activity != null) {
            PermissionHelper.requestIgnoreBatteryOptimizations(activity, 257);
            target.dismissSafely(activity);
        }
    }
}
