/*
 * Runs the Play in-app update flow from one shared instance. UpdateButtonClickListener stores the
 * activity and a fresh AppUpdateManager here, and AvailableUpdateSuccessListener calls
 * requestUpdate or onUpdateDownloaded. requestUpdate registers an InstallStateListener that
 * reports download progress, failure, cancellation and completion. Once a download finishes,
 * onUpdateDownloaded either installs it, opens the flexible update dialog activity or, while the
 * app is in the background, sets pending flags. f replays those flags on the process lifecycle's
 * ON_START.
 */
package app.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.appevents.u_2;
import com.facebook.appevents.v_2;
import com.google.android.gms.tasks.Task;
import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;

import debug.DebugLog;

import fancysecurity.clean.battery.phonemaster.R;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.google.android.play.core.install.InstallState;

import logging.Logger;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import remoteconfig.TextBuilders;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import utils.BitmapUtils;

import java.lang.ref.WeakReference;

public final class GpUpdateController implements LifecycleObserver {

    public static volatile GpUpdateController instance;

    /**
     * Double-checked locking on the volatile field creates one instance lazily; after creation the
     * first null check skips the lock.
     */
    public static GpUpdateController getInstance() {
        if (instance == null) {
            synchronized (GpUpdateController.class) {
                if (instance == null)
                    instance = new GpUpdateController();
            }
        }
        return instance;
    }

    public static final Logger logger = new Logger("UpdateByGPController");

    // Request code of the Play update flow; no screen reads its result.
    public static final int REQUEST_CODE_UPDATE = 1001;

    /**
     * Set before each check and read when the Play result arrives; weak so a closed activity is
     * not kept alive.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Replaced on every update button click; requestUpdate creates one only when it is still null.
     */
    public AppUpdateManager appUpdateManager;
    public Context context;

    public InstallStateListener installStateListener;
    /**
     * Marks a downloaded update waiting for the app to return to the foreground;
     * pendingForegroundUpdate keeps which kind it was, and f clears both after replaying.
     */
    public boolean pendingForeground;

    public boolean pendingForegroundUpdate;

    public GpUpdateController() {

    }

    //====
    // Utilities
    //====
    public final boolean requestUpdate(
            Activity activity,
            AppUpdateInfo info,
            boolean
                    foregroundUpdate) {
        logger.info("requestUpdate");
        // The toasts and the foreground replay need the app context; adding the observer again is a no-op.
        context = activity.getApplicationContext();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(activity);
        }

        try {
            // Each request unregisters the earlier listener from its manager, registers a new one
            // and stores it in the field the listener later unregisters.
            if (installStateListener != null)
                installStateListener.manager.unregisterListener(installStateListener);
            installStateListener = new InstallStateListener(foregroundUpdate);
            appUpdateManager.registerListener(installStateListener);

            // Returns whether the flow started; foreground requests use type 1 (immediate) and the
            // rest type 0 (flexible).
            return appUpdateManager.startUpdateFlowForResult(info, foregroundUpdate ? 1 : 0, activity, REQUEST_CODE_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            // An intent that cannot be sent yields false, so the caller opens the market page
            // instead.
            logger.error(null, e);
            return false;
        }
    }

    /**
     * Picks one of three outcomes: defer while in the background, install a foreground update, or
     * open FlexibleUpdateByGpDialogActivity for a flexible one.
     */
    public final void onUpdateDownloaded(Context context, boolean foregroundUpdate) {
        logger.info("onUpdateDownloaded, foregroundUpdate:" + foregroundUpdate);

        // For example, a flexible download finishing while the app is in the background only
        // stores the flags; the dialog waits until f runs.
        if (!BitmapUtils.isForeground(false)) {
            logger.info("Not foreground, wait for foreground");
            pendingForeground = true;
            pendingForegroundUpdate = foregroundUpdate;
        } else if (foregroundUpdate) {
            logger.info("Complete update");
            // Reached only after a check or request has set appUpdateManager; success and failure
            // of the install go to u_2 and v_2.
            Task task = appUpdateManager.completeUpdate();
            task.addOnSuccessListener(new u_2());
            task.addOnFailureListener(new v_2());
        } else {
            Intent intent = new Intent(context, FlexibleUpdateByGpDialogActivity.class);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
            // the install listener passes the application context here.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            logger.info("Show FlexibleUpdateByGpDialogActivity");
        }
    }

    /**
     * Registered on the process lifecycle in requestUpdate, so this runs when the app comes back
     * to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void f(LifecycleOwner owner) {
        //onForeground
        logger.info("==> onForeground");

        if (pendingForeground) {
            Context target;
            // The process lifecycle owner is not an Activity, so on that path the application
            // context saved by requestUpdate is the target.
            if (owner instanceof Activity) {
                target = (Activity) owner;
            } else {
                target = context;
            }

            onUpdateDownloaded(target, pendingForegroundUpdate);
            pendingForeground = false;
            pendingForegroundUpdate = false;
        }
    }

    /**
     * Only logs; no state is set or cleared when the app goes to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void g(LifecycleOwner owner) {
        //onBackground
        logger.info("==> onBackground");
    }

    /**
     * One listener per request, remembering whether that request was a foreground one.
     */
    public final class InstallStateListener implements InstallStateUpdatedListener {

        public final boolean foregroundUpdate;
        /** The manager this listener is registered on; a later click sets a new one. */
        public final AppUpdateManager manager = appUpdateManager;
        /**
         * Stays 0 until the downloading toast is shown, so the toast appears at most once per
         * listener and only for flexible updates.
         */
        public int lastShownStatus = 0;

        public InstallStateListener(boolean foregroundUpdate) {
            this.foregroundUpdate = foregroundUpdate;
        }

        @Override
        public final void onStateUpdate(InstallState state) {
            logger.info("InstallStateUpdated state = " + state);
            // Example: a flexible update's first callback with status 2 shows the long toast and
            // sets lastShownStatus to 2, so later callbacks skip it.
            if (!foregroundUpdate && lastShownStatus == 0 && state.installStatus() != 0) {
                Toast.makeText(
                        context,
                        R.string.notification_message_downloading_new_version, 1
                ).show();
                lastShownStatus = state.installStatus();
            }

            // Status 2 logs progress, 11 hands off the download, 5 logs a failure and then
            // continues into the cancelled log and unregister, 6 logs a cancellation, and any
            // other status returns at once.
            int status = state.installStatus();
            if (status != 2) {
                if (status != 11) {
                    if (status == 5) {
                        logger.error("Install failed.", null);
                        if (installStateListener != null)
                            appUpdateManager.unregisterListener(installStateListener);
                    } else if (status != 6) {
                        return;
                    }

                    logger.info("Install cancelled.");
                    if (installStateListener != null)
                        appUpdateManager.unregisterListener(installStateListener);
                } else {
                    logger.info("Downloaded");
                    // Uses the application context, so onUpdateDownloaded adds
                    // FLAG_ACTIVITY_NEW_TASK if it opens the dialog activity.
                    onUpdateDownloaded(context, foregroundUpdate);
                    if (installStateListener != null)
                        appUpdateManager.unregisterListener(installStateListener);
                }
            } else {
                long bytesDownloaded = state.bytesDownloaded();
                long totalBytesToDownload = state.totalBytesToDownload();

                // Progress is only logged; nothing else changes while downloading.
                DebugLog.appendAndLog(
                        TextBuilders.withLong(bytesDownloaded, "bytesDownloaded = ", ", totalBytesToDownload = "),
                        totalBytesToDownload,
                        logger
                );
            }
        }
    }
}
