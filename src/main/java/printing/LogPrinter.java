package printing;

/**
 * Destination of log lines, e.g. the Android log.
 */
public interface LogPrinter {
    void println(int priority, String tag, String msg);
}
