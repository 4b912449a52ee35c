/*
 * Process-wide holder that starts the toolbar service when the toolbar is enabled and hands the
 * outcome to ToolbarStartCallback.
 */
package toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import common.BaseService;
import common.ServiceStarter;

import fancy.lib.application.ApplicationDelegateManager;

import logging.Logger;

public final class ToolbarManager {
    public static final Logger log = Logger.forClass(ToolbarManager.class);
    @SuppressLint("StaticFieldLeak")
    public static volatile ToolbarManager instance;
    public final Handler mainHandler;
    public final Class<? extends BaseService> serviceClass;
    public final Context context;

    /**
     * Keeps only the application context, so the static instance holds no activity; the service
     * class comes from the application delegate, which must be set before the first call.
     */
    public ToolbarManager(Context context) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context.getApplicationContext();
        this.serviceClass = ApplicationDelegateManager.instance.delegate.toolbarServiceClass;
    }

    /**
     * Double-checked locking on the volatile field; the first call's context builds the instance
     * and later calls ignore theirs.
     */
    public static ToolbarManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarManager.class) {
                if (instance == null) {
                    instance = new ToolbarManager(context);
                }
            }
        }
        return instance;
    }

    public final void startServiceWithPriorityIfNeeded() {
        Logger logger = log;
        logger.debug("==> startToolbarServiceWithPriorityIfNeeded");
        Context context = this.context;
        // A disabled toolbar returns before anything starts, so no callback fires.
        if (!ToolbarConfig.isToolbarEnabled(context)) {
            logger.debug("Toolbar is not enabled, no need to start service");
            return;
        }
        ServiceStarter.getInstance(context).startService(new Intent(context, this.serviceClass), true, true, new ToolbarStartCallback(this));
    }
}
