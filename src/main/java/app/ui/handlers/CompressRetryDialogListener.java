/*
 * Positive-button handler of the compress-again dialog from CompressItemClickListener. It toggles
 * the selection of the stored item at its stored position, the same call a plain tap makes.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

public final class CompressRetryDialogListener implements DialogInterface.OnClickListener {
    public final VideoCompressMainActivity.VideoViewHolder owner;
    public final model.VideoGroup.VideoEntry item;
    public final int position;

    public CompressRetryDialogListener(VideoCompressMainActivity.VideoViewHolder owner,
                                       model.VideoGroup.VideoEntry item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        owner.toggleSelection(item, position);
    }
}
