/*
 * Clears VideoCompressingActivity.progressDialog when the cancel dialog shown by
 * CancelCompressionRunnable closes, so the field does not keep pointing at a dismissed dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final VideoCompressingActivity activity;

    public DialogDismissListener(VideoCompressingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.progressDialog = null;
    }
}
