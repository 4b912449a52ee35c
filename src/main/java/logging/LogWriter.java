package logging;

import printing.LogPrinter;

/**
 * Writes a message to its printer when the priority reaches the config's level, under the given
 * tag or, without one, the config's tag.
 */
public final class LogWriter {
    public LogConfig config;
    public LogPrinter printer;

    public void println(int priority, String tag, String msg) {
        LogConfig config = this.config;
        LogPrinter printer = this.printer;
        if (config == null || printer == null || priority < config.logLevel) {
            return;
        }
        printer.println(priority, tag == null || tag.isEmpty() ? config.tag : tag, msg);
    }
}
