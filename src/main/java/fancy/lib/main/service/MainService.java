/*
 * Keeps a static reference to the running service and, on API level 24 and below, starts the main
 * helper service on every start command.
 */
package fancy.lib.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import android.os.Handler;

import jm.AppContext;

public class MainService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so MainHelperService sees null whenever this
     * service is not alive.
     */
    public static MainService instance;

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.instance=this;
    }

    @Override
    public final void onDestroy() {
        this.instance=null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int n, int n2) {
        Handler handler=AppContext.handler;
        if (Build.VERSION.SDK_INT<=24) {
            // Repeated start commands each request the helper again.
            this.startService(new Intent(this, MainHelperService.class));
        }

        // START_STICKY
        return 1;
    }
}
