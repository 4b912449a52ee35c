package monitor;

/**
 * The app-usage monitor's holder.
 */
public final class MonitorHolder {
    public static volatile MonitorHolder instance;

    public final ListenerSlot listenerSlot = new ListenerSlot();
}
