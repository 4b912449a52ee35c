/*
 * Saves the temperature unit picked in the settings dialog and tells the settings screen to
 * refresh. Choice 0 stores 1 and choice 1 stores 2 under temperature_unit in the main preferences,
 * then onTemperatureUnitChanged runs. Any other index, or a fragment no longer attached to an
 * activity, changes nothing.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import fancy.lib.main.ui.activity.SettingsActivity;

public final class TemperatureUnitDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity.TemperatureUnitDialog fragment;

    public TemperatureUnitDialogClickListener(SettingsActivity.TemperatureUnitDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity settingsActivity = (SettingsActivity)this.fragment.getActivity();
        if(settingsActivity != null) {
            SharedPreferences preferences;
            SharedPreferences.Editor editor;
            // The stored value is the chosen index plus one, so tapping the second row (which is
            // 1) writes 2.
            if(which == 0) {
                preferences = settingsActivity.getSharedPreferences("main", 0);
                editor = null;
                if(preferences != null) {
                    editor = preferences.edit();
                }

                if(editor != null) {
                    editor.putInt("temperature_unit", 1);
                    // apply commits to memory at once and writes to disk in the background, so the
                    // change callback below already reads the new value.
                    editor.apply();
                }

                // The callback runs even when the write was skipped because no preferences or
                // editor came back.
                settingsActivity.onTemperatureUnitChanged();
            } else if(which == 1) {
                preferences = settingsActivity.getSharedPreferences("main", 0);
                editor = null;
                if(preferences != null) {
                    editor = preferences.edit();
                }

                if(editor != null) {
                    editor.putInt("temperature_unit", 2);
                    editor.apply();
                }

                settingsActivity.onTemperatureUnitChanged();
            }
        }

    }
}
