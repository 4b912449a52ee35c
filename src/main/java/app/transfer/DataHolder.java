package app.transfer;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects that don't fit in an Intent (lists, sets) from one screen to the next under a
 * string key. A later put under the same key replaces the earlier object.
 */
public final class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();

    private final Map<String, Object> data = new HashMap<>();

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void put(Object value, String key) {
        data.put(key, value);
    }

    /** The object stored under key, or null if none was put. */
    public synchronized Object get(String key) {
        return data.get(key);
    }
}
