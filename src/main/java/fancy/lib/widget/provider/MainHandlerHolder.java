package fancy.lib.widget.provider;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The main-thread handler that app-wide start-up and the widgets post to.
 */
public final class MainHandlerHolder {
    public static final AtomicReference<Handler> handler = new AtomicReference<>(new Handler(Looper.getMainLooper()));

    private MainHandlerHolder() {
    }
}
