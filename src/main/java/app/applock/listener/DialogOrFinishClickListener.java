/*
 * Handles a click for one of two targets picked by type: with 0 the target is the lock-type
 * chooser dialog, which is dismissed before lock type 1 is applied to its host settings activity;
 * any other type finishes the antivirus agreement activity.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusAgreementActivity;
import fancy.lib.applock.ui.activity.AppLockSettingsActivity;

public final class DialogOrFinishClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogOrFinishClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                AppLockSettingsActivity.ChooseLockTypeDialogFragment dialog = (AppLockSettingsActivity.ChooseLockTypeDialogFragment) target;
                dialog.dismiss();
                AppLockSettingsActivity act = (AppLockSettingsActivity) dialog.getActivity();
                // getActivity returns null when the fragment is not attached, so the lock type is
                // only applied while the dialog still has a host.
                if (act != null) {
                    AppLockSettingsActivity.onLockTypeChosen(act, 1);
                }
                break;
            }
            default: {
                AntivirusAgreementActivity activity = (AntivirusAgreementActivity) target;
                int newValue = AntivirusAgreementActivity.initState;
                activity.finish();
                break;
            }
        }
    }
}
