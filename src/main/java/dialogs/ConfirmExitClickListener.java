/*
 * Click listener for an exit confirmation dialog. Its kind picks what the click does, and only
 * kind 1 acts, by finishing the activity that hosts the dialog fragment.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/**
 * The button of an exit confirmation that leaves: kind 1 finishes the dialog's activity.
 */
public final class ConfirmExitClickListener implements DialogInterface.OnClickListener {
    public final Fragment dialogFragment;
    public final int kind;

    public ConfirmExitClickListener(Fragment dialogFragment, int kind) {
        this.dialogFragment = dialogFragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getActivity returns null once the fragment is detached, and then the click does nothing.
        Activity activity = dialogFragment.getActivity();
        if (kind == 1 && activity != null) {
            activity.finish();
        }
    }
}
