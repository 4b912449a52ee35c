/*
 * Keeps the application context in a lazily created singleton, built under double-checked locking
 * on the volatile field; only the first call's context is used, and later arguments are ignored.
 */
package provider;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Hands out the application context to code that only has some context at hand.
 */
public final class AppContextProvider {
    @SuppressLint("StaticFieldLeak")
    private static volatile AppContextProvider instance;
    public final Context appContext;

    private AppContextProvider(Context context) {
        // Storing the application context keeps no activity alive.
        appContext = context.getApplicationContext();
    }

    public static AppContextProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AppContextProvider.class) {
                if (instance == null) {
                    instance = new AppContextProvider(context);
                }
            }
        }
        return instance;
    }
}
