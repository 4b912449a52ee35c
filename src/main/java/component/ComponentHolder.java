/*
 * Holds one lazily built ComponentManager reference; the volatile field plus double-checked
 * locking make concurrent first calls create one holder, and later calls ignore their app
 * argument.
 */
package component;

import android.annotation.SuppressLint;

import components.ComponentManager;

import fancy.security.MainApplication;

public final class ComponentHolder {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile ComponentHolder instance;

    public final ComponentManager componentManager;

    public ComponentHolder(MainApplication application) {
        this.componentManager = ComponentManager.getInstance(application);
    }

    public static ComponentHolder getInstance(MainApplication app) {
        if (instance == null) {
            synchronized (ComponentHolder.class) {
                if (instance == null) {
                    instance = new ComponentHolder(app);
                }
            }
        }
        return instance;
    }
}
