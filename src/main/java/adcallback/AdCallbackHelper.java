package adcallback;

/**
 * Named only by MainApplication's Logger.register list, which gives it a log tag. No other code
 * uses it, so it has no members.
 */
public final class AdCallbackHelper {
}
