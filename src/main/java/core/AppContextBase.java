package core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The application context as a plain ContextWrapper, handed to code that must not hold the
 * Application subclass itself.
 */
public final class AppContextBase extends ContextWrapper {
    public AppContextBase(Context base) {
        super(base.getApplicationContext() != null ? base.getApplicationContext() : base);
    }
}
