/*
 * A do-nothing runnable, installed as the compressing screen's back action once compression
 * finishes.
 */
package app.ui.handlers;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class CompressingActivityStubRunnable implements Runnable {

    @Override
    public final void run() {
        int i = VideoCompressingActivity.DEFAULT_INDEX;
    }
}
