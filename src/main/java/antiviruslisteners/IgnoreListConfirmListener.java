/*
 * Dialog button handler that, on confirm, asks the apps screen's presenter to add that screen's
 * current package to the ignore list.
 */
package antiviruslisteners;

import android.content.DialogInterface;

import fancy.lib.antivirus.ui.activity.AntivirusAppsActivity;

/**
 * Confirms putting the scanned app on the antivirus ignore list.
 */
public final class IgnoreListConfirmListener implements DialogInterface.OnClickListener {
    public final AntivirusAppsActivity.AddToIgnoreListDialogFragment fragment;

    public IgnoreListConfirmListener(AntivirusAppsActivity.AddToIgnoreListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AntivirusAppsActivity activity = (AntivirusAppsActivity) fragment.getActivity();
        // A detached fragment gives a null activity, and then nothing is added.
        if (activity != null) {
            // The package is read from the activity, not the dialog, so it is the one the screen
            // holds at click time.
            activity.presenterDelegate.getPresenter().addToIgnoreList(activity.packageName);
        }
    }
}
