/*
 * Passes each printer call unchanged to android.util.Log; any level filtering happens earlier, in
 * LogWriter.
 */
package logsupport;

import android.util.Log;

import printing.LogPrinter;

/**
 * Prints each line to android.util.Log.
 */
public final class DefaultLogPrinter implements LogPrinter {
    @Override
    public void println(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
