/*
 * Groups three unrelated callbacks that share no state. create hands the dependency container to
 * FirebaseSessionsRegistrar.a. fromBundle rebuilds a MediaData.Request from a Bundle. e queues an
 * EventTask when enabled is true.
 */
package app.analytics;

import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.DependencyContainer;
import components.InstanceFactory;
import events.EventManager;
import events.EventTask;
import media.BundleConvertible;
import media.MediaData;
import safety.CrashGuard;

public final class AnalyticsBridge implements com.facebook.internal.l_2.a_2, InstanceFactory, BundleConvertible.Factory {

    /**
     * Mutates the caller's builder and returns its whole contents, so a builder holding "x" with
     * (true, ';') yields "xtrue;".
     */
    public static String appendValues(StringBuilder sb, boolean flag, char c) {
        sb.append(flag);
        sb.append(c);
        return sb.toString();
    }

    @Override
    public Object create(DependencyContainer container) {
        return FirebaseSessionsRegistrar.a(container);
    }

    @Override
    public BundleConvertible fromBundle(Bundle bundle) {
        MediaData.Request.Builder builder = new MediaData.Request.Builder();
        // Keys are indexes written in base 36, here "0", "1" and "2"; a missing key leaves that
        // field null.
        builder.uri = (Uri) bundle.getParcelable(Integer.toString(0, 36));
        builder.text = bundle.getString(Integer.toString(1, 36));
        builder.extras = bundle.getBundle(Integer.toString(2, 36));
        return new MediaData.Request(builder);
    }

    @Override
    public void e(boolean enabled) {
        if (!enabled) {
            return;
        }
        EventManager manager = EventManager.INSTANCE;
        // The task is skipped while CrashGuard reports EventManager disabled. Exceptions from
        // execute are dropped. Any other throwable goes to CrashGuard for EventManager.
        if (CrashGuard.isDisabled(EventManager.class)) {
            return;
        }
        try {
            EventTask task = new EventTask();
            com.facebook.internal.j0_2 instance = com.facebook.internal.j0_2.a;
            try {
                com.facebook.c_2.c().execute(task);
            } catch (Exception ignored) {
            }
        } catch (Throwable throwable) {
            CrashGuard.handleThrowable(EventManager.class, throwable);
        }
    }
}
