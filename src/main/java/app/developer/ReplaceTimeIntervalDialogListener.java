/*
 * Handles the choice in the replace-time-interval dialog of the dynamic home features developer
 * screen. The chosen index maps to an interval in milliseconds, which is stored as
 * "home_feature_debug_replace_time_interval" in the "main" preferences. If the hosting activity is
 * still present, the debug override flag is then switched on and the feature list is rebuilt. The
 * interval is written before the flag, and both are written before the refresh.
 */
package app.developer;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import fancy.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity;
import fancy.lib.main.ui.activity.developer.DynamicHomeFeaturesDeveloperActivity.ReplaceTimeIntervalDialogFragment;

public final class ReplaceTimeIntervalDialogListener implements DialogInterface.OnClickListener {
    public final ReplaceTimeIntervalDialogFragment fragment;

    public ReplaceTimeIntervalDialogListener(ReplaceTimeIntervalDialogFragment replaceTimeIntervalDialogFragment) {
        this.fragment = replaceTimeIntervalDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor editor = null;
        // A day in milliseconds is 24 × 60 × 60 × 1000 = 86,400,000. This is the value for any
        // index beyond 2.
        long dayMillis = 86400000;
        ReplaceTimeIntervalDialogFragment replaceTimeIntervalDialogFragment = this.fragment;
        // Index 0 stores 60,000 ms, which is one minute.
        if (i == 0) {
            SharedPreferences sharedPreferences = replaceTimeIntervalDialogFragment.getActivity().getSharedPreferences("main", 0);
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit != null) {
                edit.putLong("home_feature_debug_replace_time_interval", 60000L);
                edit.apply();
            }
        } else if (i == 1) {
            SharedPreferences sharedPreferences2 = replaceTimeIntervalDialogFragment.getActivity().getSharedPreferences("main", 0);
            SharedPreferences.Editor edit2 = sharedPreferences2 == null ? null : sharedPreferences2.edit();
            if (edit2 != null) {
                edit2.putLong("home_feature_debug_replace_time_interval", 300000L);
                edit2.apply();
            }
        } else if (i == 2) {
            SharedPreferences sharedPreferences3 = replaceTimeIntervalDialogFragment.getActivity().getSharedPreferences("main", 0);
            SharedPreferences.Editor edit3 = sharedPreferences3 == null ? null : sharedPreferences3.edit();
            if (edit3 != null) {
                edit3.putLong("home_feature_debug_replace_time_interval", 3600000L);
                edit3.apply();
            }
        } else {
            SharedPreferences sharedPreferences4 = replaceTimeIntervalDialogFragment.getActivity().getSharedPreferences("main", 0);
            SharedPreferences.Editor edit4 = sharedPreferences4 == null ? null : sharedPreferences4.edit();
            if (edit4 != null) {
                edit4.putLong("home_feature_debug_replace_time_interval", dayMillis);
                edit4.apply();
            }
        }
        // The enabled flag and the refresh depend on the activity being non-null. The interval
        // itself was already saved above.
        DynamicHomeFeaturesDeveloperActivity dynamicHomeFeaturesDeveloperActivity = (DynamicHomeFeaturesDeveloperActivity) replaceTimeIntervalDialogFragment.getActivity();
        if (dynamicHomeFeaturesDeveloperActivity != null) {
            SharedPreferences sharedPreferences5 = dynamicHomeFeaturesDeveloperActivity.getSharedPreferences("main", 0);
            if (sharedPreferences5 != null) {
                editor = sharedPreferences5.edit();
            }
            if (editor != null) {
                editor.putBoolean("home_feature_debug_replace_time_interval_enabled", true);
                editor.apply();
            }
            dynamicHomeFeaturesDeveloperActivity.populateFeatureList();
        }
    }
}
