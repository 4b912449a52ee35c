/*
 * Handles the confirming click of two dialogs, with the action code choosing which one. Action 0
 * asks the recycle bin's presenter to delete the adapter's selected photos permanently and logs a
 * count range event. Any other action starts an antivirus scan with false.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoRecycleBinActivity;

import analytics.AnalyticsTracker;
import stats.CountRange;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fragment must be a ConfirmDeletePhotosPermanentlyDialogFragment for action 0 and a
 * ChooseScanModeDialogFragment otherwise, or the casts fail.
 */
public final class DeleteConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ThinkDialogFragment.HostedDialogFragment fragment;

    public DeleteConfirmDialogListener(ThinkDialogFragment.HostedDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                SimilarPhotoRecycleBinActivity activity = (SimilarPhotoRecycleBinActivity)
                        ((SimilarPhotoRecycleBinActivity.ConfirmDeletePhotosPermanentlyDialogFragment) this.fragment)
                                .getActivity();
                // A detached fragment has no activity, so the click is dropped.
                if (activity == null) {
                    break;
                }
                ArrayList photos = activity.adapter.getSelectedPhotos();
                activity.presenterDelegate.getPresenter().deletePhotosPermanently(photos);
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                // The range label comes from the same list that was handed to the presenter.
                map.put("range", CountRange.getRangeLabel(photos.size()));
                tracker.logEvent("delete_similar_photos_in_recycle_bin", map);
                break;
            }
            default: {
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity)
                        ((AntivirusEngineReadyActivity.ChooseScanModeDialogFragment) this.fragment).getActivity();
                if (activity != null) {
                    // The button index is not read, so every button wired to this listener starts
                    // the same scan.
                    activity.startScan(false);
                }
                break;
            }
        }
    }
}
