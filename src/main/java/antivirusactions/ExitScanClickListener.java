/*
 * Dialog button handler that clears the activity's scanning flag and closes the antivirus screen
 * when the user confirms leaving during a scan.
 */
package antivirusactions;

import android.content.DialogInterface;

import fancy.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Leaves the antivirus screen while its scan runs.
 */
public final class ExitScanClickListener implements DialogInterface.OnClickListener {
    public final AntivirusMainActivity.ConfirmExitScanDialogFragment fragment;

    public ExitScanClickListener(AntivirusMainActivity.ConfirmExitScanDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AntivirusMainActivity activity = (AntivirusMainActivity) fragment.getActivity();
        // Nothing happens when the fragment is no longer attached to an activity.
        if (activity != null) {
            activity.isScanning = false;
            activity.finish();
        }
    }
}
