/*
 * Dialog button listener whose click leaves the dialog, the chosen button and all screen state as
 * they are.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import logging.Logger;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger log = VideoCompressPreviewActivity.LOG;
    }

}
