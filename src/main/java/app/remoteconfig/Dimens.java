package app.remoteconfig;

/**
 * The remote config API: typed getters by ConfigKey, implemented by RemoteConfigBase, and the
 * namespace/key shorthands the app calls.
 */
public abstract class Dimens {

    public abstract boolean getBoolean(ConfigKey key, boolean defVal);

    public abstract String getString(ConfigKey key, String defValue);

    public abstract double getDouble(ConfigKey key, double defValue);

    public abstract ConfigObject getRawJsonObject(ConfigKey key, ConfigObject defValue);

    /**
     * A boolean read straight from Firebase Remote Config, without placeholders or conditions.
     */
    public abstract boolean getBooleanByKey(String key);

    public final ConfigKey buildKey(String namespace, String key) {
        return new ConfigKey(namespace, new String[]{key});
    }

    public final ConfigKey createKey(String key) {
        return new ConfigKey(null, new String[]{key});
    }

    public final boolean getBoolean(String namespace, String key, boolean defVal) {
        return getBoolean(buildKey(namespace, key), defVal);
    }

    public final long getLong(ConfigKey key, long defValue) {
        return (long) getDouble(key, defValue);
    }

    public final long getLong(long defValue, String namespace, String key) {
        return getLong(buildKey(namespace, key), defValue);
    }

    public final String getString(String key, String defValue) {
        return getString(createKey(key), defValue);
    }

    public final ConfigObject getConfigObject(String namespace, String key, ConfigObject defValue) {
        return getRawJsonObject(buildKey(namespace, key), defValue);
    }
}
