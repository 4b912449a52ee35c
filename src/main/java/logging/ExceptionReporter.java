/*
 * One shared instance, made when the class loads, passes each throwable to Crashlytics'
 * recordException, which logs it without stopping the app.
 */
package logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports caught exceptions to Crashlytics as non-fatal issues.
 */
public final class ExceptionReporter {
    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    private ExceptionReporter() {
    }

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
