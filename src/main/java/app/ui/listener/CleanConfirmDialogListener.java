/*
 * Handles button clicks from two confirmation dialogs, with the action code given at construction
 * choosing the behaviour. Action 0 comes from the similar-photo clean dialog. It reads a Bundle to
 * choose between one group's selected photos and the whole adapter selection, passes them to the
 * presenter's cleanPhotos, and logs an analytics event with a count range label. Any other action
 * comes from the duplicate-files select-mode dialog. There the clicked option index rewrites each
 * group's selection set in the adapter, refreshes it, and shows a toast.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.bigfiles.model.FileInfo;
import fancy.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

import analytics.AnalyticsTracker;
import duplicateadapter.DuplicateFilesAdapter;
import duplicatemodel.FileGroupItem;
import photomodel.PhotoGroupItem;
import photomodel.PhotoItem;
import photopresenter.SimilarPhotoPresenter;
import presenter.PresenterProvider;
import stats.CountRange;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The fragment and extras must match the action: action 0 needs a ConfirmCleanDialogFragment with
 * a Bundle, and any other action needs a SelectModeDialogFragment with an int array, or the casts
 * in onClick throw ClassCastException.
 */
public final class CleanConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ThinkDialogFragment.HostedDialogFragment fragment;
    /**
     * Declared as Cloneable so that a Bundle and an int array can share one field; onClick casts
     * it back according to the action.
     */
    public final Cloneable extras;

    public CleanConfirmDialogListener(ThinkDialogFragment.HostedDialogFragment fragment, Cloneable extras, int action) {
        this.action = action;
        this.fragment = fragment;
        this.extras = extras;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                Fragment dialogFragment = (SimilarPhotoMainActivity.ConfirmCleanDialogFragment) this.fragment;
                Bundle args = (Bundle) this.extras;
                SimilarPhotoMainActivity activity = (SimilarPhotoMainActivity) dialogFragment.getActivity();
                // A fragment that is no longer attached has no activity, and then the click does
                // nothing.
                if (activity != null) {
                    PresenterProvider<SimilarPhotoPresenter> presenterDelegate = activity.presenterDelegate;
                    // A missing clean_group key reads as false, so the whole selection is cleaned;
                    // a missing group_position reads as 0.
                    if (args.getBoolean("clean_group")) {
                        int groupPosition = args.getInt("group_position");
                        Set<PhotoItem> photos = ((PhotoGroupItem) activity.adapter.getGroup(groupPosition)).selectedPhotos;
                        presenterDelegate.getPresenter().cleanPhotos(photos);
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap<String, Object> map = new HashMap<>();
                        // The event records a range label for the photo count rather than the
                        // count itself, and both branches log the same event name.
                        map.put("range", CountRange.getRangeLabel(photos.size()));
                        tracker.logEvent("clean_similar_photos", map);
                    } else {
                        HashSet photos = activity.adapter.getSelectedPhotos();
                        presenterDelegate.getPresenter().cleanPhotos(photos);
                        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("range", CountRange.getRangeLabel(photos.size()));
                        tracker.logEvent("clean_similar_photos", map);
                    }
                }
                break;
            }
            default: {
                Fragment dialogFragment = (DuplicateFilesMainActivity.SelectModeDialogFragment) this.fragment;
                int[] messageIds = (int[]) this.extras;
                DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) dialogFragment.getActivity();
                if (activity != null) {
                    // which is the chosen option's index: 0 restores the default selection, 1
                    // keeps one file per group, 2 selects all, and any other index clears
                    // everything.
                    if (which == 0) {
                        activity.adapter.applyDefaultSelection();
                    } else if (which == 1) {
                        // Select every file of each group except the last one
                        DuplicateFilesAdapter adapter = activity.adapter;
                        int size = adapter.groups.size();
                        for (int i = 0; i < size; i++) {
                            FileGroupItem group = (FileGroupItem) adapter.getGroup(i);
                            HashSet selectedFiles = group.selectedFiles;
                            // Clearing first drops any earlier pick, including the last file.
                            selectedFiles.clear();
                            List<FileInfo> files = group.files;
                            // For a group of 3 files this adds indexes 1 and 0, and a group of 1
                            // file adds nothing.
                            for (int j = files.size() - 2; j >= 0; j--) {
                                selectedFiles.add((FileInfo) files.get(j));
                            }
                        }
                        adapter.recountSelection();
                        adapter.notifyDataSetChanged();
                    } else if (which == 2) {
                        DuplicateFilesAdapter adapter = activity.adapter;
                        int size = adapter.groups.size();
                        for (int i = 0; i < size; i++) {
                            FileGroupItem group = (FileGroupItem) adapter.getGroup(i);
                            // Adding to the set skips files that are already selected, so
                            // recountSelection sees each file once.
                            group.selectedFiles.addAll(group.files);
                        }
                        adapter.recountSelection();
                        adapter.notifyDataSetChanged();
                    } else {
                        DuplicateFilesAdapter adapter = activity.adapter;
                        int size = adapter.groups.size();
                        for (int i = 0; i < size; i++) {
                            ((FileGroupItem) adapter.getGroup(i)).selectedFiles.clear();
                        }
                        adapter.selectedCount = 0;
                        adapter.selectedSize = 0L;
                        adapter.notifySelectionChanged();
                        adapter.notifyDataSetChanged();
                    }
                    // The message is looked up at the same index as the clicked option, so the
                    // array needs an entry for every option the dialog offers.
                    Toast.makeText(activity, dialogFragment.getString(messageIds[which]), Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
