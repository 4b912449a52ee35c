package app.remoteconfig;

/**
 * Picks the first candidate name of a key that a source holds.
 */
public final class ConditionEvaluator {

    /**
     * Tells whether a source holds a value under the given full name.
     */
    public interface ConditionCallback {
        boolean isAvailable(String key);
    }

    public volatile ConditionCallback callback;

    /**
     * Tries each key name with each suffix in order, then the bare name. With testEnabled a
     * "test_" variant of a candidate wins over the candidate itself; with bareOnly the suffixes
     * are skipped.
     *
     * @return the first available full name, or null.
     */
    public static String findAvailableKey(ConfigKey key, ConditionCallback callback, boolean bareOnly,
                                          boolean testEnabled) {
        if (key == null || key.keys == null || callback == null) {
            return null;
        }
        String[] suffixes = bareOnly || key.suffixes == null ? new String[]{null} : key.suffixes;
        for (String name : key.keys) {
            if (name == null) {
                continue;
            }
            boolean bareTried = false;
            for (String suffix : suffixes) {
                bareTried |= suffix == null;
                String found = check(key.fullName(name, suffix), callback, testEnabled);
                if (found != null) {
                    return found;
                }
            }
            if (!bareTried) {
                String found = check(key.fullName(name, null), callback, testEnabled);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String check(String fullName, ConditionCallback callback, boolean testEnabled) {
        if (testEnabled && callback.isAvailable("test_" + fullName)) {
            return "test_" + fullName;
        }
        return callback.isAvailable(fullName) ? fullName : null;
    }
}
