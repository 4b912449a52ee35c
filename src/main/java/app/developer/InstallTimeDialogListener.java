/*
 * Handles the choice in the change-install-time dialog of the developer screen. It writes a new
 * "install_time" value into the "main" preferences and then asks the DeveloperActivity that hosts
 * the dialog to repopulate its info list, so the new value shows at once. Option 0 stores a fixed
 * constant timestamp. Option 1 stores the current wall-clock time. Any other option changes
 * nothing.
 */
package app.developer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import fancy.lib.main.ui.activity.developer.DeveloperActivity;
import fancy.lib.main.ui.activity.developer.DeveloperActivity.ChangeInstallTimeDialogFragment;

public final class InstallTimeDialogListener implements DialogInterface.OnClickListener {
    public final ChangeInstallTimeDialogFragment fragment;

    public InstallTimeDialogListener(ChangeInstallTimeDialogFragment changeInstallTimeDialogFragment) {
        this.fragment = changeInstallTimeDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SharedPreferences.Editor editor = null;
        // Options other than 0 and 1 return without writing anything or refreshing the screen.
        if (i != 0) {
            if (i == 1) {
                Context context = this.fragment.getActivity();
                // Option 1 records the moment of the tap, taken from the wall clock in
                // milliseconds.
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sharedPreferences = context.getSharedPreferences("main", 0);
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putLong("install_time", currentTimeMillis);
                    editor.apply();
                }
                // The refresh only happens while the fragment is still attached to its activity.
                if (this.fragment.getActivity() != null) {
                    DeveloperActivity developerActivity = (DeveloperActivity) this.fragment.getActivity();
                    developerActivity.populateInfoList();
                    return;
                }
                return;
            }
            return;
        }
        // Option 0 writes a fixed constant instead of the current time.
        SharedPreferences sharedPreferences2 = this.fragment.getActivity().getSharedPreferences("main", 0);
        if (sharedPreferences2 != null) {
            editor = sharedPreferences2.edit();
        }
        if (editor != null) {
            editor.putLong("install_time", 946684800000L);
            editor.apply();
        }
        if (this.fragment.getActivity() != null) {
            DeveloperActivity developerActivity2 = (DeveloperActivity) this.fragment.getActivity();
            developerActivity2.populateInfoList();
        }
    }
}
