/*
 * Dialog button handler that only clears the compressing presenter's items; unlike
 * ConfirmDialogClickListener type 0, it leaves the VideoCompressingActivity open.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class StopCompressListener implements DialogInterface.OnClickListener {
    public final VideoCompressingActivity activity;

    public StopCompressListener(VideoCompressingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        activity.presenterDelegate.getPresenter().clearItems();
    }
}
