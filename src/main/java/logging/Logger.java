package logging;

import android.util.Log;

import java.util.HashMap;

/**
 * The app's logger. Each instance has a name; its messages go to android.util.Log, or through the
 * printers of LogFacade once MainApplication has set them up and turned printerEnabled on.
 * Messages below the level given to setLogLevel are dropped unless verbose is on.
 */
public final class Logger {
    /**
     * Android log tag of a logger that has no name and no global tag.
     */
    public static final String TAG = "Fancy";

    /**
     * Android log tag for all output when set; the logger's own name then starts each message.
     */
    public static volatile String tag;

    /**
     * Writes every message, whatever the level.
     */
    public static volatile boolean verbose;

    /**
     * Sends the output through LogFacade's writer once LogFacade is initialized.
     */
    public static volatile boolean printerEnabled;

    /**
     * 0 writes the log; any other mode turns all output off.
     */
    public static volatile int logMode;

    /**
     * Lowest android.util.Log priority that is written.
     */
    public static volatile int logLevel = Log.VERBOSE;

    /**
     * Tags registered for classes, used by create and forClass.
     */
    private static final HashMap<Class<?>, String> TAGS = new HashMap<>();

    public final String name;

    public Logger(String name) {
        this.name = name == null ? "" : name;
    }

    /**
     * Records the tag string that loggers of the class are created with. The string is kept as
     * given.
     */
    public static void register(Class<?> cls, String tag) {
        synchronized (TAGS) {
            TAGS.put(cls, tag);
        }
    }

    public static Logger create(Class<?> cls) {
        String registered;
        synchronized (TAGS) {
            registered = TAGS.get(cls);
        }
        return new Logger(registered != null ? registered : cls.getSimpleName());
    }

    public static Logger forClass(Class<?> cls) {
        return create(cls);
    }

    public static String createTag(String name) {
        return name == null ? "" : name;
    }

    /**
     * Sets the lowest android.util.Log priority that is written, e.g. 4 (INFO) drops debug.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public void d(String msg) {
        write(Log.DEBUG, msg, null);
    }

    public void d(String msg, Throwable t) {
        write(Log.DEBUG, msg, t);
    }

    public void debug(String msg) {
        write(Log.DEBUG, msg, null);
    }

    public void log(String msg) {
        write(Log.DEBUG, msg, null);
    }

    public void log(String msg, Throwable t) {
        write(Log.DEBUG, msg, t);
    }

    public void info(String msg) {
        write(Log.INFO, msg, null);
    }

    public void info(String msg, Throwable t) {
        write(Log.INFO, msg, t);
    }

    public void warn(String msg) {
        write(Log.WARN, msg, null);
    }

    public void warn(String msg, Throwable t) {
        write(Log.WARN, msg, t);
    }

    public void error(String msg, Throwable t) {
        write(Log.ERROR, msg, t);
    }

    public void logFailure(String msg, Throwable t) {
        write(Log.ERROR, msg, t);
    }

    private static boolean isLoggable(int priority) {
        return logMode == 0 && (verbose || priority >= logLevel);
    }

    private void write(int priority, String msg, Throwable t) {
        if (!isLoggable(priority)) {
            return;
        }
        String globalTag = tag;
        String androidTag = globalTag != null ? globalTag : name.isEmpty() ? TAG : name;
        StringBuilder text = new StringBuilder();
        if (globalTag != null && !name.isEmpty()) {
            text.append('[').append(name).append("] ");
        }
        if (msg != null) {
            text.append(msg);
        }
        if (t != null) {
            if (msg != null) {
                text.append('\n');
            }
            text.append(Log.getStackTraceString(t));
        }
        LogWriter writer = LogFacade.logger;
        if (printerEnabled && LogFacade.initialized && writer != null) {
            writer.println(priority, androidTag, text.toString());
        } else {
            Log.println(priority, androidTag, text.toString());
        }
    }
}
