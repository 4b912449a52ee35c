/*
 * Saves a switch on the empty-folder settings screen. When the item with id 11 changes, its new
 * state goes under "need_to_scan_android_folder_v2" in the "empty_folder" preferences and the
 * stored last scan time is set to zero. On API 30 or higher, turning the switch on without
 * Android/data access also opens RequireDocumentApiForAndroidDataDialogFragment.
 */
package app.cleanui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.welvelix.common.ui.thinklist.ThinkListItem;

import fancy.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;

import utils.BitmapUtils;

/**
 * Switch listener of the empty folder settings; activity must be the EmptyFolderSettingsActivity.
 */
public final class EmptyFolderSettingsListener implements ThinkListItem.ItemClickListener {
    /**
     * Held as Object and cast on each toggle, so a wrong type shows up only as a
     * ClassCastException when a switch changes, not at construction.
     */
    public final Object activity;

    public EmptyFolderSettingsListener(Object obj) {
        this.activity = obj;
    }

    @Override
    public void onToggleChanged(int i, boolean isChecked) {
        // The cast comes before the id check, so a wrong activity type fails for every toggle id,
        // not just 11.
        EmptyFolderSettingsActivity emptyFolderSettingsActivity = (EmptyFolderSettingsActivity) this.activity;
        // Toggle for scanning the Android folder
        if (i == 11) {
            SharedPreferences sharedPreferences = emptyFolderSettingsActivity.getSharedPreferences("empty_folder", 0);
            SharedPreferences.Editor editor = null;
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit != null) {
                edit.putBoolean("need_to_scan_android_folder_v2", isChecked);
                edit.apply();
            }
            // A second editor is opened on the same "empty_folder" file. If getSharedPreferences
            // returns null, both writes are skipped.
            SharedPreferences sharedPreferences2 = emptyFolderSettingsActivity.getSharedPreferences("empty_folder", 0);
            if (sharedPreferences2 != null) {
                editor = sharedPreferences2.edit();
            }
            if (editor != null) {
                // Runs whether the switch went on or off, so any change of this setting clears the
                // stored scan time.
                editor.putLong("last_scan_folder_time", 0L);
                editor.apply();
            }
            // All three conditions must hold: API 30 or higher, the switch turned on, and
            // hasAndroidDataAccess returning false. Turning the switch off never shows the dialog.
            if (Build.VERSION.SDK_INT >= 30 && isChecked && !BitmapUtils.hasAndroidDataAccess(emptyFolderSettingsActivity)) {
                new EmptyFolderSettingsActivity.RequireDocumentApiForAndroidDataDialogFragment().L(emptyFolderSettingsActivity, "RequireDocumentApiForAndroidDataDialogFragment");
            }
        }
    }
}
