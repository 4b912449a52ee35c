/*
 * Click handler that calls finish() on the VideoCompressPreviewActivity it was given, closing that
 * screen when the view is tapped.
 */
package app.ui.handlers;

import android.view.View;

import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final VideoCompressPreviewActivity activity;

    public FinishClickListener(VideoCompressPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
