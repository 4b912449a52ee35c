/*
 * Kind 0 replaces the main activity's grid contents with a new list, first calling
 * ChangeAnimator.animateChanges with the list view and subscriptions. Any other kind throws.
 */
package app.ui.handlers;


import anim.ChangeAnimator;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import java.util.ArrayList;

public final class ThreadRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ThreadRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object connectionHandler = this.payload;

        switch (kind) {
            case 0: {
                VideoCompressMainActivity videoCompressMainActivity = (VideoCompressMainActivity) target;
                // The payload must be the ArrayList of grid items; submitList has ListAdapter diff
                // it against the current list.
                ArrayList videos = (ArrayList) connectionHandler;
                ChangeAnimator.animateChanges(videoCompressMainActivity.videoListView, videoCompressMainActivity.subscriptions);
                videoCompressMainActivity.gridAdapter.submitList(videos);
                return;
            }
            // Kind 1 and the first commit's default ran ad SDK internals (src/pending/sdk-cases);
            // nothing posts them.
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
