package common;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.ui.handlers.TypedRunnable;

/**
 * Base of the app's long-running services. Binding returns the subclass's binder, and a start
 * made by {@link ServiceStarter} as a foreground service calls startForegroundNotification, which
 * Android requires soon after startForegroundService.
 */
public abstract class BaseService extends Service {

    /** Binder through which a bound client reaches the running service. */
    public abstract static class BinderProvider extends Binder {
        public abstract BaseService getService();
    }

    public abstract BinderProvider getBinder();

    /** Posts the notification and calls startForeground. */
    public abstract void startForegroundNotification();

    @Override
    public IBinder onBind(Intent intent) {
        return getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra(ServiceStarter.EXTRA_START_FOREGROUND, false)) {
            startForegroundNotification();
        }
        // Tells the starter's callback that the service has started.
        new TypedRunnable(3, this, intent).run();
        return START_STICKY;
    }
}
