/*
 * Handles clicks on three screens by action code, casting the target to match. Action 0 on the
 * recycle bin opens the permanent delete confirmation only when photos are selected. Action 1
 * closes the activity that hosts a clean dialog's content fragment. Any other action on the
 * antivirus ready screen either asks for a scan mode or starts a scan at once, depending on the
 * platform version.
 */
package app.ui.listener;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import fancy.lib.junkclean.ui.activity.CleanCommonDialogActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;

import utils.CollectionUtils;

public final class RecycleBinClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Declared as Object because the target is an activity for action 0 and the default case, but
     * a fragment for action 1.
     */
    public final Object target;

    public RecycleBinClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                SimilarPhotoRecycleBinActivity activity = (SimilarPhotoRecycleBinActivity) this.target;
                // With no photos selected the click does nothing, so the delete dialog never opens
                // for an empty selection.
                if (!CollectionUtils.isEmpty(activity.adapter.getSelectedPhotos())) {
                    new SimilarPhotoRecycleBinActivity.ConfirmDeletePhotosPermanentlyDialogFragment()
                            .showDialog(activity, "ConfirmDeletePhotosPermanentlyDialogFragment");
                }
                break;
            }
            case 1: {
                Activity activity = ((CleanCommonDialogActivity.DialogContentFragment) this.target).getActivity();
                // A detached fragment gives a null activity, and then nothing is finished.
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            default: {
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) this.target;
                // API level 26 is Android 8.0. From that level on, the user picks a scan mode in a
                // dialog; below it, the scan starts at once with false, which is also what that
                // dialog's confirm button does.
                if (Build.VERSION.SDK_INT >= 26) {
                    new AntivirusEngineReadyActivity.ChooseScanModeDialogFragment()
                            .showDialog(activity, "ChooseDeepScanDialogFragment");
                } else {
                    activity.startScan(false);
                }
                break;
            }
        }
    }

}
