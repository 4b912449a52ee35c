/*
 * Handles the confirm button of the dialog that sets the home-feature replace interval in the
 * dynamic home features developer screen. It turns on the debug override flag, stores the number
 * from the picker as the interval in the "main" preferences, and then rebuilds the screen's
 * feature list so the change shows. The button index passed in is not read.
 */
package app.developer;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.NumberPicker;

import fancy.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity;
import fancy.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity.ReplaceIntervalDialogFragment;

public final class ReplaceIntervalDialogListener implements DialogInterface.OnClickListener {
    public final ReplaceIntervalDialogFragment fragment;
    public final NumberPicker picker;

    public ReplaceIntervalDialogListener(ReplaceIntervalDialogFragment replaceIntervalDialogFragment, NumberPicker numberPicker) {
        this.fragment = replaceIntervalDialogFragment;
        this.picker = numberPicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int value = this.picker.getValue();
        ReplaceIntervalDialogFragment replaceIntervalDialogFragment = this.fragment;
        SharedPreferences sharedPreferences = replaceIntervalDialogFragment.getContext().getSharedPreferences("main", 0);
        SharedPreferences.Editor editor = null;
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            // The enabled flag is written separately from the value. Both keys are set on every
            // confirm, so the override is switched on whenever a number is picked.
            edit.putBoolean("home_feature_debug_replace_interval_enabled", true);
            edit.apply();
        }
        SharedPreferences sharedPreferences2 = replaceIntervalDialogFragment.getContext().getSharedPreferences("main", 0);
        if (sharedPreferences2 != null) {
            editor = sharedPreferences2.edit();
        }
        if (editor != null) {
            // The stored interval is the raw picker value, with no scaling. Picking 3, for
            // example, stores 3.
            editor.putInt("home_feature_debug_replace_interval", value);
            editor.apply();
        }
        // getActivity() is null once the fragment is detached. In that case the list refresh is
        // skipped, but the preferences have already been written.
        DynamicHomeFeaturesDeveloperActivity dynamicHomeFeaturesDeveloperActivity = (DynamicHomeFeaturesDeveloperActivity) replaceIntervalDialogFragment.getActivity();
        if (dynamicHomeFeaturesDeveloperActivity != null) {
            dynamicHomeFeaturesDeveloperActivity.populateFeatureList();
        }
    }
}
