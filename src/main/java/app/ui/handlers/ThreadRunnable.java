package app.ui.handlers;

import com.inmobi.media.nb_2;
import com.inmobi.media.ob_2;
import com.ironsource.environment.thread.IronSourceThreadManager;

import anim.ChangeAnimator;
import callbacks.Callback;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * kind picks the action and decides the types that target and payload must have.
 */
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
                ArrayList videos = (ArrayList) connectionHandler;
                // Change animations are set on the list before the new video list goes to the
                // adapter.
                ChangeAnimator.animateChanges(videoCompressMainActivity.videoListView, videoCompressMainActivity.subscriptions);
                videoCompressMainActivity.gridAdapter.f(videos);
                return;
            }
            case 1: {
                // Here target must be a Runnable and payload a CountDownLatch.
                IronSourceThreadManager.b((Runnable) target, (CountDownLatch) connectionHandler);
                return;
            }
            default: {
                nb_2 payloadValue = (nb_2) connectionHandler;
                ob_2.a((Callback) target, payloadValue);
                return;
            }
        }
    }
}
