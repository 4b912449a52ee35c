/*
 * Holds one process-wide Accessor, chosen once in the static initializer from
 * FetchSettings.sdkInt, below 9 or otherwise.
 */
package reflect;

import java.lang.reflect.AccessibleObject;

import platform.FetchSettings;

public abstract class Accessor {
    public static final Accessor instance;
    public abstract void makeAccessible(AccessibleObject object);

    public Accessor() {
    }
    static {
        instance = FetchSettings.sdkInt < 9 ? new RenderMode() : new WebViewContentLambda();
    }
}
