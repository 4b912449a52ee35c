/*
 * Acts as a fan-out printer or as a provider of the Lazy log sink, depending on what is stored in
 * delegates. log() forwards to every printer in an array, while get() reads a ComponentHolder.
 */
package app.components;

import deferred.Lazy;
import inject.Provider;
import printer.LogPrinter;
import sink.LogSink;
import com.google.android.gms.common.internal.Preconditions;

public final class LoggerDelegate implements Provider, LogPrinter {
    /**
     * Must hold a LogPrinter[] before log() is called and a ComponentHolder before get() is
     * called; anything else makes that method's cast throw ClassCastException.
     */
    public Object delegates;

    @Override
    public final void log(int priority, String tag, String message) {
        for (LogPrinter delegate : (LogPrinter[]) this.delegates) {
            delegate.log(priority, tag, message);
        }
    }

    @Override
    public final Object get() {
        Lazy<LogSink> loggerLazy = ((ComponentHolder) this.delegates).loggerLazy;
        Preconditions.checkNotNull(loggerLazy);
        return loggerLazy;
    }
}
