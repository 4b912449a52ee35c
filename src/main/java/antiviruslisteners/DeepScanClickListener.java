/*
 * Dialog button handler for the scan-mode dialog that starts the scan with the deep flag set.
 */
package antiviruslisteners;

import android.content.DialogInterface;

import fancy.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;

/**
 * The scan-mode dialog's deep scan choice.
 */
public final class DeepScanClickListener implements DialogInterface.OnClickListener {
    public final AntivirusEngineReadyActivity.ChooseScanModeDialogFragment fragment;

    public DeepScanClickListener(AntivirusEngineReadyActivity.ChooseScanModeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) fragment.getActivity();
        // The click is ignored when the dialog fragment is no longer attached, since getActivity
        // then returns null.
        if (activity != null) {
            activity.startScan(true);
        }
    }
}
