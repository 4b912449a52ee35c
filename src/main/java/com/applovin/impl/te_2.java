/*
 * Handles the scan-mode dialog's button for type 1 by starting a scan in the host activity; other
 * types do nothing.
 */
package com.applovin.impl;

import android.content.DialogInterface;

import fancy.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;

/**
 * Lambda holder: a dialog button handler picked by type.
 * Case 1: the scan-mode dialog's normal scan choice.
 */
public final class te_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public te_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 1: {
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity)
                        ((AntivirusEngineReadyActivity.ChooseScanModeDialogFragment) target).getActivity();
                // The dialog can outlive its attachment to the activity, in which case getActivity
                // returns null and the click is dropped.
                if (activity != null) {
                    activity.startScan(false);
                }
                return;
            }
        }
    }
}
