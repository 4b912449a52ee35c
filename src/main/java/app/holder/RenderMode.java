package app.holder;

import android.content.Context;

/**
 * The process-wide cache that CacheHolder hands out, made once from the first caller's context.
 */
public final class RenderMode {
    public static volatile RenderMode instance;

    public final Context context;

    public RenderMode(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
