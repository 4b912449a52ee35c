/*
 * When run, asks the component's service for its version string, parses it as JSON through
 * ServiceVersionParser, and stores the result in component.serviceVersion before posting callback
 * to the main thread handler. An unavailable component, or any exception while fetching or
 * parsing, stores ServiceVersion(false, "") instead; exceptions are also reported and logged.
 */
package ignite.auth;

import org.json.JSONObject;

import logging.DebugLog;
import parsing.ServiceVersionParser;
import reporting.ErrorReporter;
import reporting.ErrorType;
import threading.MainThread;
import versioning.ServiceVersion;

public final class VersionResolveTask implements Runnable {
    public final IgniteComponent component;
    public final ResolveCallback callback;

    public VersionResolveTask(IgniteComponent component, ResolveCallback callback) {
        this.component = component;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ServiceVersion result;
        if (component.isAvailable()) {
            try {
                String version = component.service.version();
                JSONObject object = new JSONObject(version);
                result = ServiceVersionParser.parse(object);
            } catch (Exception ex) {
                Object[] args = {"IgniteAuthenticationComponent", ex.toString()};
                ErrorReporter.report(ErrorType.ONE_DT_GENERAL_ERROR, ex);
                DebugLog.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s", args);
                result = new ServiceVersion(false, "");
            }
        } else {
            result = new ServiceVersion(false, "");
        }
        // Assigned before the post, so the callback runs after serviceVersion has been updated.
        component.serviceVersion = result;
        MainThread.handler.post(callback);
    }
}
