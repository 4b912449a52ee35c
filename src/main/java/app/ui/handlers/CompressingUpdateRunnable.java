/*
 * Runs one of several UI refreshes chosen by type. Type 0 fills a VideoCompressingActivity's
 * result screen, type 2 calls HomeFragment.startAutoScroll(false), and every other type calls
 * update() on target.
 */
package app.ui.handlers;


import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

import java.util.ArrayList;

public final class CompressingUpdateRunnable implements Runnable {
    public final int type;
    public final Object target;

    public CompressingUpdateRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final VideoCompressingActivity compressingActivity = (VideoCompressingActivity) target;
                final richtext.LinkSpan richText = new richtext.LinkSpan();
                // The ad view gets a LinkSpan carrying the placement name and is then refreshed.
                richText.url = "N_TR_VideoCompress";
                compressingActivity.adsView.setData(richText);
                compressingActivity.adsView.refresh();
                // A new list is submitted because ListAdapter ignores a submitList call that
                // passes the list instance it already holds.
                compressingActivity.resultAdapter.submitList(
                        new ArrayList<>(compressingActivity.videoList));
                // The notification is updated only when the manager's inForeground flag is false.
                if (!compress.VideoCompressManager.getInstance(compressingActivity).inForeground) {
                    notifyhelper.NotificationHelper.getInstance(compressingActivity).updateNotification(230412);
                }
                return;


            case 2:
                ((app.home.ui.HomeFragment) target).startAutoScroll(false);
                return;


            // Kind 1 ran an ad SDK internal (src/pending/sdk-cases); nothing posts it.
            default:
                ((hg.ViewController) target).update();
        }
    }

}
