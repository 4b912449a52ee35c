package options;

/**
 * The options MainApplication starts logging with; it uses the defaults.
 */
public final class InitOptions {
}
