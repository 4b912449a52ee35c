/*
 * Handles a button click on one of four screens, with actionType picking which: 0 closes the lock
 * pattern chooser, 2 opens the confirm dialog for cleaning the selected similar photos, 3 closes a
 * dialog-style activity, and any other value asks the system to uninstall an app listed on the
 * antivirus screen. The activity passed in must be the type that its branch casts to, or the click
 * throws ClassCastException.
 */
package app.applock.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.welvelix.common.ui.activity.DialogFragmentActivity;

import fancy.lib.antivirus.ui.activity.AntivirusAppsActivity;
import fancy.lib.applock.ui.activity.ChooseLockPatternActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

import java.util.HashSet;

import photomodel.PhotoItem;

public final class ActivityActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; it is fixed at construction, so one instance serves a single
     * screen.
     */
    public final int actionType;
    public final Activity activity;

    public ActivityActionClickListener(Activity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0: {
                ChooseLockPatternActivity chooseLockPatternActivity = (ChooseLockPatternActivity) this.activity;
                chooseLockPatternActivity.finish();
                return;
            }
            case 2: {
                SimilarPhotoMainActivity similarPhotoMainActivity = (SimilarPhotoMainActivity) this.activity;
                HashSet<PhotoItem> selectedPhotos = similarPhotoMainActivity.photoAdapter.getSelectedPhotos();
                // Summed as a long over PhotoItem.size; for example three selected photos with
                // sizes 1000, 2000 and 500 give size 3500 and count 3.
                long totalSize = 0;
                for (PhotoItem photoItem : selectedPhotos) {
                    totalSize += photoItem.size;
                }
                int size = selectedPhotos.size();
                SimilarPhotoMainActivity.ConfirmCleanPhotosDialogFragment fragment = new SimilarPhotoMainActivity.ConfirmCleanPhotosDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog reads its input from these arguments: clean_group is false on this
                // path, with the count and summed size from above.
                bundle.putBoolean("clean_group", false);
                bundle.putInt("count", size);
                bundle.putLong("size", totalSize);
                fragment.setArguments(bundle);
                fragment.showSafely(similarPhotoMainActivity, "ConfirmCleanPhotosDialogFragment");
                return;
            }
            case 3: {
                DialogFragmentActivity dialogFragmentActivity = (DialogFragmentActivity) this.activity;
                dialogFragmentActivity.finish();
                return;
            }
            // Reached for actionType 1 and any value not listed above.
            default: {
                AntivirusAppsActivity antivirusAppsActivity = (AntivirusAppsActivity) this.activity;
                // ACTION_DELETE on a package: URI starts the system uninstall flow, and request
                // code 1 routes the outcome to the antivirus screen's onActivityResult.
                antivirusAppsActivity.startActivityForResult(new Intent("android.intent.action.DELETE", Uri.parse("package:" + antivirusAppsActivity.packageName)), 1);
                return;
            }
        }
    }
}
