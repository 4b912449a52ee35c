/*
 * Handles a button on one of two dialogs chosen by actionType: 0 closes the host activity of the
 * camera permission tip dialog, and any other value starts a scan on the antivirus engine ready
 * screen. The stored fragment must be the class its branch casts to.
 */
package app.applock.listener;

import android.app.Activity;
import android.content.DialogInterface;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import fancy.lib.applock.ui.activity.EnableCameraPermissionTipDialogActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final ThinkDialogFragment dialogFragment;

    public DialogCancelListener(ThinkDialogFragment dialogFragment, int actionType) {
        this.actionType = actionType;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0: {
                // A detached fragment returns null from getActivity(), and the click is then
                // ignored; the same holds in the scan branch below.
                Activity activity = ((EnableCameraPermissionTipDialogActivity.EnableCameraPermissionDialogFragment) this.dialogFragment).getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            default: {
                AntivirusEngineReadyActivity antivirusEngineReadyActivity = (AntivirusEngineReadyActivity) ((AntivirusEngineReadyActivity.ChooseScanModeDialogFragment) this.dialogFragment).getActivity();
                if (antivirusEngineReadyActivity != null) {
                    antivirusEngineReadyActivity.startScan(true);
                    return;
                }
                return;
            }
        }
    }
}
