/*
 * On each timer tick, posts a FetchRunnable through AppContext.post.
 */
package app.remoteconfig;

import java.util.TimerTask;

import jm.AppContext;

public final class FetchTimerTask extends TimerTask {
    @Override
    public final void run() {
        AppContext.post(new FetchRunnable());
    }
}
