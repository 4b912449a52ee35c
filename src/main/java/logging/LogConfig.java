package logging;

/**
 * Settings of the LogFacade output: the lowest priority written and the default tag.
 */
public final class LogConfig {
    public final int logLevel;
    public final String tag;

    LogConfig(Builder builder) {
        this.logLevel = builder.logLevel;
        this.tag = builder.tag;
    }

    /**
     * Collects the settings; build() makes the immutable config.
     */
    public static final class Builder {
        public int logLevel;
        public String tag;

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
