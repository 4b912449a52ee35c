package properties;

import java.util.HashMap;

/**
 * Keeps the last value sent for each user property, so that unchanged values are not sent again.
 */
public final class UserPropertiesCollector {
    private final HashMap<String, String> values = new HashMap<>();

    /**
     * Records the value and tells whether it differs from the one recorded before.
     */
    public synchronized boolean collect(String name, String value) {
        boolean known = values.containsKey(name);
        String old = values.put(name, value);
        return !known || (old == null ? value != null : !old.equals(value));
    }
}
