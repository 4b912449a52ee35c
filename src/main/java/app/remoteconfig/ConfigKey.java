package app.remoteconfig;

import java.util.Arrays;

/**
 * A remote config key: an optional namespace prefix, the key names tried in order, and the
 * suffixes tried on each name (a null suffix is the bare name). The full name of a candidate is
 * prefix_key_suffix.
 */
public class ConfigKey {
    public String prefix;
    public String[] keys;
    public String[] suffixes = {null};

    public ConfigKey() {
    }

    public ConfigKey(String key) {
        this(null, new String[]{key});
    }

    public ConfigKey(String prefix, String[] keys) {
        this.prefix = prefix;
        this.keys = keys;
    }

    /**
     * The full name of one key name with one suffix.
     */
    public final String fullName(String key, String suffix) {
        StringBuilder builder = new StringBuilder();
        if (prefix != null && !prefix.isEmpty()) {
            builder.append(prefix).append('_');
        }
        builder.append(key);
        if (suffix != null && !suffix.isEmpty()) {
            builder.append('_').append(suffix);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return prefix + ":" + Arrays.toString(keys) + Arrays.toString(suffixes);
    }
}
