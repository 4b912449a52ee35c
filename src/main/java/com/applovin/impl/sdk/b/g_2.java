package com.applovin.impl.sdk.b;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import fancy.lib.emptyfolder.ui.activity.sd.HowToEnableDocumentUIActivity;
import fancy.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;

/**
 * Lambda holder (dialog button): a task picked by type.
 * Case 6: the SD card permission dialog's OK: with the system "Files" app on, the API guide and the
 * folder picker follow; with it off, the guide to turn it on (request 4).
 */
public final class g_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public g_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 6: {
                RequireDocumentApiForSDCardActivity activity = (RequireDocumentApiForSDCardActivity)
                        ((RequireDocumentApiForSDCardActivity.RequireSdcardPermissionDialog) target).getActivity();
                if (activity == null) {
                    return;
                }
                boolean documentUiEnabled;
                try {
                    documentUiEnabled = activity.getPackageManager().getApplicationInfo("com.android.documentsui", 0).enabled;
                } catch (PackageManager.NameNotFoundException e) {
                    // No such app to turn on: go on with the picker.
                    documentUiEnabled = true;
                }
                if (documentUiEnabled) {
                    activity.recordRequestTimes();
                } else {
                    RequireDocumentApiForSDCardActivity.startActivityForResultSafely(activity,
                            new Intent(activity, HowToEnableDocumentUIActivity.class), 4);
                }
                return;
            }
        }
    }
}
