/*
 * Handles a view click according to the action code. Action 0 flips the select-all checkbox on the
 * similar-photo main screen, then either selects every photo through the adapter or empties each
 * group's selection and zeroes the totals. Any other action shows the dialog about adding an app
 * to the antivirus ignore list.
 */
package app.ui.listener;

import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusAppsActivity;
import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

import recyclebin.SimilarPhotoAdapter;
import photomodel.PhotoGroupItem;

public final class PerformCleanToggleListener implements View.OnClickListener {
    public final int action;
    public final PerformCleanActivity activity;

    public PerformCleanToggleListener(PerformCleanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                SimilarPhotoMainActivity mainActivity = (SimilarPhotoMainActivity) this.activity;
                mainActivity.selectAllCheckBox.toggle();
                // The checkbox is toggled first, so its new state decides the branch: if it is
                // checked after the toggle, every photo is selected.
                if (mainActivity.selectAllCheckBox.isChecked()) {
                    mainActivity.adapter.selectAll();
                } else {
                    // Clear the selection of every group
                    SimilarPhotoAdapter adapter = mainActivity.adapter;
                    int size = adapter.groups.size();
                    for (int i = 0; i < size; i++) {
                        ((PhotoGroupItem) adapter.getGroup(i)).selectedPhotos.clear();
                    }
                    // Every set is now empty, so the totals are set to zero directly, and both the
                    // list and the selection listeners are notified.
                    adapter.selectedCount = 0;
                    adapter.selectedSize = 0L;
                    adapter.notifyDataSetChanged();
                    adapter.notifySelectionChanged();
                }
                break;
            }
            default:
                new AntivirusAppsActivity.AddToIgnoreListDialogFragment()
                        .showDialog((AntivirusAppsActivity) this.activity, "AddToIgnoreConfirmDialogFragment");
                break;
        }
    }
}
