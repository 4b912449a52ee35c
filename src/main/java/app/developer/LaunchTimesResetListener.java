/*
 * Handles list clicks in the launch-times debug dialog, which has two actions. Item 0 sets
 * launch_times in the private "main" preferences to 0, and item 1 raises it by one. Any other
 * index, such as a button's negative constant, changes nothing. After a write it calls
 * updateDebugInfo so the screen shows the new count.
 */
package app.developer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import fancy.lib.main.ui.activity.developer.MiscInfoDebugActivity;

import app.monitor.TemperatureUnitProvider;

public final class LaunchTimesResetListener implements DialogInterface.OnClickListener {

    public final MiscInfoDebugActivity.LaunchTimesDialogFragment owner;

    public LaunchTimesResetListener(MiscInfoDebugActivity.LaunchTimesDialogFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.owner;
        // For an item list, which is the position of the chosen row. Dialog buttons pass negative
        // values, so they fall through to the return.
        if (which != 0) {
            if (which == 1) {
                Context context = fragment.getActivity();
                // The count is read through TemperatureUnitProvider.getLaunchTimes. For example, a
                // stored 5 becomes 6.
                int times = TemperatureUnitProvider.getLaunchTimes(fragment.getActivity()) + 1;
                SharedPreferences prefs = context.getSharedPreferences("main", 0);
                SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
                if (editor != null) {
                    editor.putInt("launch_times", times);
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so the following updateDebugInfo can already read the new value.
                    editor.apply();
                }
                ((MiscInfoDebugActivity) fragment.getActivity()).updateDebugInfo();
                return;
            }
            return;
        }
        SharedPreferences prefs = fragment.getActivity().getSharedPreferences("main", 0);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putInt("launch_times", 0);
            editor.apply();
        }
        ((MiscInfoDebugActivity) fragment.getActivity()).updateDebugInfo();
    }
}
