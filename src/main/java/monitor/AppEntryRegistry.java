package monitor;

import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * The features that watch which app is in front, by id, and which of them are on.
 */
public final class AppEntryRegistry {
    private final LinkedHashMap<Integer, Object> entries = new LinkedHashMap<>();
    private final HashSet<Integer> enabled = new HashSet<>();

    public synchronized void register(int id, Object entry, boolean on) {
        entries.put(id, entry);
        if (on) {
            enabled.add(id);
        } else {
            enabled.remove(id);
        }
    }

    public synchronized HashSet<Integer> getEnabledIds() {
        return new HashSet<>(enabled);
    }

    public synchronized Object getEntry(int id) {
        return entries.get(id);
    }
}
