/*
 * Gives each holder the same process-wide RenderMode. The first constructor to run creates it,
 * using double-checked locking on the RenderMode class so that concurrent constructors end up
 * sharing one object.
 */
package app.holder;

import android.content.Context;

import logging.Logger;

public final class CacheHolder {

    public static final Logger logger = Logger.forClass(CacheHolder.class);
    public static volatile CacheHolder instance;

    public final RenderMode cache;

    public CacheHolder(Context context) {
        if (RenderMode.instance == null) {
            synchronized (RenderMode.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (RenderMode.instance == null) {
                    RenderMode.instance = new RenderMode(context);
                }
            }
        }
        cache = RenderMode.instance;
    }

}
