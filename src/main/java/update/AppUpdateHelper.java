package update;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.appupdate.GpUpdateController;

import logging.Logger;

/**
 * Installs a flexible Play update that has finished downloading (completeUpdate restarts the app).
 */
public final class AppUpdateHelper {
    public static final Logger logger = new Logger("AppUpdateHelper");
    private static volatile AppUpdateHelper instance;

    public final Context context;

    private AppUpdateHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppUpdateHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppUpdateHelper.class) {
                if (instance == null)
                    instance = new AppUpdateHelper(context);
            }
        }
        return instance;
    }

    public void startUpdate() {
        GpUpdateController controller = GpUpdateController.getInstance();
        // The manager that ran the download; a new one serves as well once the process restarted.
        AppUpdateManager manager = controller.appUpdateManager;
        if (manager == null)
            manager = AppUpdateManagerFactory.create(context);
        logger.info("Complete flexible update");
        manager.completeUpdate().addOnFailureListener(e -> logger.error("Failed to complete update", e));
    }
}
