package platform;

import java.util.HashMap;

import configfetch.RemoteConfigProvider;
import jm.AppContext;

/**
 * Registry of the app-wide service components, each created once on first use with the
 * application context that Bootstrap published.
 */
public final class ComponentApp {
    private static final ComponentApp INSTANCE = new ComponentApp();
    private final HashMap<Class<?>, Object> components = new HashMap<>();

    private ComponentApp() {
    }

    public static ComponentApp getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getComponent(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type != RemoteConfigProvider.class) {
                throw new IllegalArgumentException("No component of type " + type.getName());
            }
            component = new RemoteConfigProvider(AppContext.context);
            components.put(type, component);
        }
        return (T) component;
    }
}
