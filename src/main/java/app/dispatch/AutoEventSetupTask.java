/*
 * Runs with the timestamp captured at construction. If ExceptionGuard allows k_2 and k_2.g.a() is
 * true, it reads an object from t_2.k, and when that object's g flag is set and an advertiser id
 * exists, it sends a Graph request to "app" for auto_event_setup_enabled. A non-null response
 * stores that flag and the timestamp in the shared k_2.h and passes it to k_2.a.m, after which
 * k_2.d is set to false.
 */
package app.dispatch;

import android.os.Bundle;

import com.facebook.GraphRequest;

import org.json.JSONObject;

import guard.ExceptionGuard;

public final class AutoEventSetupTask implements Runnable {
    public final long timestamp;

    public AutoEventSetupTask(long timestamp) { this.timestamp = timestamp; }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        if (ExceptionGuard.isDisabled(com.facebook.k_2.class)) {
            return;
        }
        try {
            if (com.facebook.k_2.g.a()) {
                com.facebook.internal.p_2 settings = com.facebook.internal.t_2.k(com.facebook.c_2.b(), false);
                if (settings != null && settings.g) {
                    com.facebook.internal.a_2 identifiers = com.facebook.internal.a_2.a_3.a(com.facebook.c_2.a());
                    // A null identifiers object and a null id both leave advertiserId null, which
                    // skips the request.
                    String advertiserId = (identifiers == null || identifiers.a() == null) ? null : identifiers.a();
                    if (advertiserId != null) {
                        Bundle parameters = new Bundle();
                        parameters.putString("advertiser_id", advertiserId);
                        parameters.putString("fields", "auto_event_setup_enabled");
                        GraphRequest request = GraphRequest.c_2.g(null, "app", null);
                        request.d = parameters;
                        JSONObject response = request.c().b;
                        if (response != null) {
                            com.facebook.k_2.a_2 setting = com.facebook.k_2.h;
                            // A response without the key counts as false.
                            setting.c = response.optBoolean("auto_event_setup_enabled", false);
                            setting.d = timestamp;
                            com.facebook.k_2.a.m(setting);
                        }
                    }
                }
            }
            // Reached on every path that doesn't throw; when a step throws, this is skipped and
            // the throwable goes to ExceptionGuard.
            com.facebook.k_2.d.set(false);
        } catch (Throwable th) {
            ExceptionGuard.handle(com.facebook.k_2.class, th);
        }
    }
}
