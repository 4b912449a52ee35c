/*
 * Applies the user's pick in the wrong-password entries count dialog: maps the picked row to a
 * count, shows the matching label on the settings screen, saves the count in the app_lock
 * preferences and signals a config change. The dialog is dismissed in every case, even when its
 * activity is gone and nothing is saved.
 */
package app.applock.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.ui.activity.BreakInAlertSettingActivity;

import fancysecurity.clean.battery.phonemaster.R;

import listitem.ThinkValueItem;

import lockdata.BreakInAlertConfig;

import app.applock.config.AppLockPrefs;

public final class WrongPasswordCountDialogListener implements DialogInterface.OnClickListener {
    public final BreakInAlertSettingActivity.ChooseEntriesAllowedCountDialogFragment dialogFragment;

    public WrongPasswordCountDialogListener(BreakInAlertSettingActivity.ChooseEntriesAllowedCountDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BreakInAlertSettingActivity.ChooseEntriesAllowedCountDialogFragment dialogFragment = this.dialogFragment;
        BreakInAlertSettingActivity activity = (BreakInAlertSettingActivity) dialogFragment.getActivity();
        if (activity != null) {
            BreakInAlertConfig config = BreakInAlertConfig.getInstance(activity);
            int[] values = config.entriesCountValues;
            int count;
            // Row positions follow entriesCountValues, and a row beyond its end yields 1; with
            // values {3, 5, 10}, row 1 gives count 5.
            if (which < values.length) {
                count = values[which];
            } else {
                count = 1;
            }
            ThinkValueItem entriesCountItem = activity.entriesCountItem;
            String[] stringArray = config.context.getResources().getStringArray(R.array.wrong_password_entries_count);
            int[] allValues = config.entriesCountValues;
            int length = allValues.length;
            // Find the label position of the chosen count, falling back to the first one
            int index = 0;
            // Linear search for the count: with {3, 5, 10} and count 5, index 0 misses and index 1
            // matches; a count absent from the array, such as the fallback 1, ends at index 0.
            while (true) {
                if (index >= length) {
                    index = 0;
                    break;
                }
                if (count == allValues[index]) {
                    break;
                }
                index++;
            }
            // The label array must reach the found index; otherwise the fixed error text is shown
            // as the value.
            entriesCountItem.setValue(index < stringArray.length ? stringArray[index] : "Error:int[] ,string[] res don't match");
            Context context = AppLockPrefs.getInstance(activity).context;
            // Mode 0 is MODE_PRIVATE; if no preferences object comes back, the count is neither
            // saved nor announced.
            SharedPreferences sharedPreferences = context.getSharedPreferences("app_lock", 0);
            SharedPreferences.Editor editor;
            if (sharedPreferences == null) {
                editor = null;
            } else {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putInt("wrong_password_entries_count", count);
                editor.apply();
                // Config code 12 is sent only after the count has been queued for saving.
                ConfigChangeController.notifyConfigChanged(12, context);
            }
        }
        dialogFragment.dismissSafely(dialogFragment.getActivity());
    }
}
