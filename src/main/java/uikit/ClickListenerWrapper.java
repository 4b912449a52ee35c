package uikit;

import android.os.SystemClock;
import android.view.View;

/** Passes a click on unless it follows the previous one within half a second. */
public final class ClickListenerWrapper implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500L;
    public final View.OnClickListener listener;
    private long lastClickTime = -MIN_INTERVAL_MS;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        listener.onClick(view);
    }
}
