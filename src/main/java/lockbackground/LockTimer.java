package lockbackground;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Relock timer: started when the screen goes off, it relocks the apps when it runs out. The user
 * coming back (USER_PRESENT) before that stops it.
 */
public final class LockTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable onTimeout;
    private long startedAt = -1;

    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            startedAt = -1;
            onTimeout.run();
        }
    };

    public LockTimer(Runnable onTimeout) {
        this.onTimeout = onTimeout;
    }

    public void start(long delayMillis) {
        handler.removeCallbacks(fire);
        startedAt = SystemClock.elapsedRealtime();
        handler.postDelayed(fire, delayMillis);
    }

    public void stop() {
        handler.removeCallbacks(fire);
        startedAt = -1;
    }

    public boolean isRunning() {
        return startedAt >= 0;
    }
}
