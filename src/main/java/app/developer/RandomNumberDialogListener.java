/*
 * Handles the confirm button of the user-random-number dialog. It reads the value from the number
 * picker, stores it as "user_random_number" in the "main" preferences, and then kills the app's
 * own process.
 */
package app.developer;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Process;
import android.widget.NumberPicker;

import fancy.lib.main.ui.activity.developer.DeveloperActivity.UserRandomNumberDialogFragment;

public final class RandomNumberDialogListener implements DialogInterface.OnClickListener {
    public final UserRandomNumberDialogFragment fragment;
    public final NumberPicker picker;

    public RandomNumberDialogListener(UserRandomNumberDialogFragment userRandomNumberDialogFragment, NumberPicker numberPicker) {
        this.fragment = userRandomNumberDialogFragment;
        this.picker = numberPicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The picker value is saved whatever button index the dialog passes in.
        int value = this.picker.getValue();
        UserRandomNumberDialogFragment userRandomNumberDialogFragment = this.fragment;
        SharedPreferences sharedPreferences = userRandomNumberDialogFragment.getContext().getSharedPreferences("main", 0);
        SharedPreferences.Editor editor = null;
        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
        if (edit != null) {
            edit.putInt("user_random_number", value);
            edit.apply();
        }
        SharedPreferences sharedPreferences2 = userRandomNumberDialogFragment.getContext().getSharedPreferences("main", 0);
        if (sharedPreferences2 != null) {
            editor = sharedPreferences2.edit();
        }
        if (editor != null) {
            // commit() writes synchronously and returns before the kill on the next line runs,
            // unlike the apply() above, which is asynchronous.
            editor.commit();
        }
        // This ends the current process, so nothing after this call runs.
        Process.killProcess(Process.myPid());
    }
}
