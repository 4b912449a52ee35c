package com.applovin.impl.mediation.debugger;

import android.app.Activity;
import android.content.DialogInterface;

import fancy.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;

/**
 * Lambda holder (dialog button): a task picked by type.
 * Case 9: the SD card permission dialog's cancel: the request ends without access.
 */
public final class c_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public c_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 9: {
                Activity activity = ((RequireDocumentApiForSDCardActivity.RequireSdcardPermissionDialog) target).getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
        }
    }
}
