package remoteconfig;

/** Builders of log text around a number. */
public final class TextBuilders {
    private TextBuilders() {
    }

    /** prefix + value + suffix, for the caller to append the next value to. */
    public static StringBuilder withLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
