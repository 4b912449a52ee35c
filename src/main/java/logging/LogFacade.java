package logging;

import printing.LogPrinter;

/**
 * Process-wide log output set up once by MainApplication: its config, the printer and the writer
 * that Logger sends its messages through while Logger.printerEnabled is on.
 */
public final class LogFacade {
    public static volatile boolean initialized;
    public static volatile LogConfig configuration;
    public static volatile LogPrinter printer;
    public static volatile LogWriter logger;

    private LogFacade() {
    }
}
