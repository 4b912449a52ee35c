package app.ui.handlers;

import com.ironsource.l9_2;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

import java.util.ArrayList;

/**
 * Runs one of several actions chosen by type, with the target cast per case.
 */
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
                final richtext.RichText richText = new richtext.RichText();
                // The ad view receives the "N_TR_VideoCompress" placement through the url field.
                richText.url = "N_TR_VideoCompress";
                compressingActivity.adsView.setData(richText);
                compressingActivity.adsView.refresh();
                // The adapter gets a copy, so later changes to videoList don't alter what it
                // shows.
                compressingActivity.resultAdapter.setVideos(
                        new ArrayList<>(compressingActivity.videoList));
                // Notification 230412 is updated only while the activity is not in the foreground.
                if (!compressingActivity.isInForeground) {
                    kw.NotificationHelper.getInstance(compressingActivity).updateNotification(230412);
                }
                return;


            case 1:
                l9_2.f((l9_2) target);
                return;


            case 2:
                ((app.home.ui.HomeFragment) target).startAutoScroll(false);
                return;


            default:
                ((hg.ViewController) target).update();
        }
    }

}
