package monitor;

/**
 * The one callback the app-usage monitor reports the front app to, set once at start.
 */
public final class ListenerSlot {
    private static final AppEntryRegistry REGISTRY = new AppEntryRegistry();

    public volatile Object callback;

    public static AppEntryRegistry getRegistry() {
        return REGISTRY;
    }
}
