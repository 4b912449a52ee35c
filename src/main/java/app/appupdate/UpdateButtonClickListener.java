/*
 * Handles a click on the update dialog's button. It acts only when UpdateController is initialized
 * and the fragment still has an activity. Mode 2 asks Play for update info asynchronously and
 * leaves the decision to AvailableUpdateSuccessListener, with failures going to
 * NotificationToggleListener. Mode 1 opens openUrl in a market app or a browser, or the app's own
 * market page when the URL is empty. Afterwards it closes the dialog unless that dialog's version
 * info forces the update.
 */
package app.appupdate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.appupdate.model.LatestVersionInfo;

import logging.Logger;

import market.MarketHelper;

import app.telsara.listener.NotificationToggleListener;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.lang.ref.WeakReference;

public final class UpdateButtonClickListener implements View.OnClickListener {
    public final CloseHandler fragment;
    public final LatestVersionInfo versionInfo;

    public UpdateButtonClickListener(CloseHandler fragment, LatestVersionInfo versionInfo) {
        this.fragment = fragment;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void onClick(View view) {
        LatestVersionInfo versionInfo = this.versionInfo;
        UpdateController controller = UpdateController.getInstance();
        CloseHandler fragment = this.fragment;
        ThinkActivity activity = (ThinkActivity) fragment.getActivity();
        boolean isInitialized = controller.isInitialized();
        // When not initialized or the fragment is detached, no update starts, but the dismiss rule
        // below still applies.
        if (isInitialized && activity != null) {
            LatestVersionInfo latestVersionInfo = controller.latestVersionInfo;
            int mode = latestVersionInfo.updateMode;

            if (mode == 2) {
                GpUpdateController gpUpdateController = GpUpdateController.getInstance();
                UpdateCheckContext context = new UpdateCheckContext(controller, activity);
                // Example: with the foreground flag off but forceUpdateEnabled on and a newer
                // version present, the check asks for the immediate flow.
                boolean foregroundUpdate = latestVersionInfo.inAppUpdateForegroundEnabled ||
                        (controller.hasNewVersion() && controller.latestVersionInfo.forceUpdateEnabled);
                Logger logger = GpUpdateController.logger;
                logger.info("==> checkAvailableUpdate, foregroundUpdate: " + foregroundUpdate);
                // The activity is already known to be non-null, so only finishing can stop the
                // check here.
                boolean active =
                        !activity.isFinishing();

                if (!active) {
                    logger.error("checkAvailableUpdate fail: activity is null or isFinishing, return.", null);
                } else {
                    gpUpdateController.activityRef = new WeakReference<>(activity);

                    // A new manager on each click replaces the shared one; each
                    // InstallStateListener keeps the manager it was registered on.
                    AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);
                    gpUpdateController.appUpdateManager = appUpdateManager;

                    appUpdateManager = gpUpdateController.appUpdateManager;
                    Task task = appUpdateManager.getAppUpdateInfo();
                    AvailableUpdateSuccessListener onSuccessListener =
                            new AvailableUpdateSuccessListener(gpUpdateController, foregroundUpdate,
                                    context);
                    // The answer arrives later; the success listener picks immediate, flexible or
                    // the market fallback using the flag computed above.
                    task.addOnSuccessListener(onSuccessListener);
                    NotificationToggleListener onFailListener = new NotificationToggleListener(context);
                    task.addOnFailureListener(onFailListener);
                }
            } else if (mode == 1) {
                String link = latestVersionInfo.openUrl;
                final boolean isOpenUrlEmpty = TextUtils.isEmpty(link);

                if (!isOpenUrlEmpty) {
                    // When no market app takes the URL, a plain view intent opens it instead.
                    boolean openedInMarket = MarketHelper.tryOpenInMarket(activity, controller.latestVersionInfo.openUrl);
                    if (!openedInMarket) {
                        link = controller.latestVersionInfo.openUrl;
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                        // The new-task flag lets the link open in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            UpdateController.logger.error("Exception when open url", e);
                        }
                    }
                } else {
                    String packageName = activity
                            .getApplicationContext().getPackageName();
                    MarketHelper.openAppPage(activity, packageName, "self", "update");
                }
            }
        }

        // Uses the version info handed to this dialog, not the controller's latest, so a forced
        // dialog stays open after the click.
        if (!versionInfo.forceUpdateEnabled) {
            fragment.dismiss();
        }
    }
}
