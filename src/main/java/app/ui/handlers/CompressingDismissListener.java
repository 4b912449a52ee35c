/*
 * Clears the activity's progressDialog field when that dialog is dismissed, so the activity stops
 * referring to a dialog that has already closed.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class CompressingDismissListener implements DialogInterface.OnDismissListener {
    public final VideoCompressingActivity activity;

    public CompressingDismissListener(VideoCompressingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.progressDialog = null;
    }
}
