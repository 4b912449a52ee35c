/*
 * For type 0, refreshes a VideoCompressPreviewActivity by rebinding every adapter row, then shows
 * the preview of the item now at the horizontal list's center. Any other type throws
 * IllegalArgumentException.
 */
package app.ui.handlers;


import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;

public final class PreviewRefreshRunnable implements Runnable {
    public final int type;
    public final Object target;

    public PreviewRefreshRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final VideoCompressPreviewActivity previewActivity = (VideoCompressPreviewActivity) target;
                // Refresh the status
                previewActivity.adapter.notifyItemRangeChanged(0, previewActivity.adapter.getItemCount());
                // The center position is looked up after the rebind is requested, so the preview
                // follows the item currently in the middle.
                previewActivity.showPreview(previewActivity.horizontalLayoutManager.findCenterPosition());
                return;


            // The first commit's default ran an ad SDK internal (src/pending/sdk-cases); nothing
            // posts it.
            default:
                throw new IllegalArgumentException("Unknown type " + type);
        }
    }
}
