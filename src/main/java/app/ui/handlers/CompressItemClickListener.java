/*
 * Handles a tap on a video row in the compress list. A video with replaceOriginal set that is not
 * compressing first gets a compress-again question; otherwise the tap toggles its selection
 * straight away.
 */
package app.ui.handlers;

import android.view.View;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class CompressItemClickListener implements View.OnClickListener {
    public final VideoCompressMainActivity.VideoViewHolder owner;
    public final boolean replaceOriginal, compressing;
    public final model.VideoGroup.VideoEntry item;
    public final int position;

    public CompressItemClickListener(VideoCompressMainActivity.VideoViewHolder owner, boolean replaceOriginal,
                                     boolean compressing, model.VideoGroup.VideoEntry item, int position) {
        this.owner = owner;
        this.replaceOriginal = replaceOriginal;
        this.compressing = compressing;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The dialog opens only while rewardPending is false. Setting it to true before showing
        // keeps a second tap from opening a second dialog, and while it stays true, taps go
        // straight to toggleSelection.
        if (replaceOriginal && !compressing &&
                !owner.activity.rewardPending) {
            owner.activity.rewardPending = true;
            // Request user if they want to compress again
            final ThinkDialogFragment.Builder alert = new ThinkDialogFragment.Builder(owner.activity);
            alert.setMessage(R.string.video_compress_again_hint);
            alert.setNegativeButton(io.bidmachine.R.string.cancel, new EmptyDialogClickListener2());
            // Yes toggles the selection through CompressRetryDialogListener, the same call the
            // else branch makes; Cancel only closes the dialog.
            alert.setPositiveButton(io.bidmachine.R.string.yes,
                    new CompressRetryDialogListener(owner, item, position), true);
            alert.create().show();
        } else {
            owner.toggleSelection(item, position);
        }
    }
}
