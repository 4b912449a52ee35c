/*
 * Handles Play's answer to an update check started by the update button. It first logs which
 * update types are allowed, the available and current version codes and whether an update is
 * available. Then it finishes an already downloaded update, starts an immediate or flexible flow
 * through GpUpdateController, or falls back. Every path that starts nothing opens the app's own
 * market page through the activity kept in the check context.
 */
package app.appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;

import app.logging.LogHelper;

import logging.Logger;

import market.MarketHelper;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class AvailableUpdateSuccessListener implements OnSuccessListener {

    public final GpUpdateController controller;
    /**
     * True asks for the immediate flow, false for the flexible one; set from the button's
     * foreground rule.
     */
    public final boolean foregroundUpdate;
    public final UpdateCheckContext params;

    public AvailableUpdateSuccessListener(
            GpUpdateController controller,
            boolean foregroundUpdate,
            UpdateCheckContext params) {
        this.controller = controller;
        this.foregroundUpdate = foregroundUpdate;
        this.params = params;
    }

    @Override
    public final void onSuccess(Object result) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) result;
        Logger logger = GpUpdateController.logger;
        StringBuilder message = new StringBuilder("CheckAvailableUpdate onSuccess, ");
        StringBuilder details = new StringBuilder("Immediate update allowed: ");
        // Starts true because the downloaded branch hands off to onUpdateDownloaded without
        // reporting a result; every other branch assigns it.
        boolean updateStarted = true;
        // Type 1 is the immediate type and 0 the flexible one, the same mapping requestUpdate uses
        // for startUpdateFlowForResult.
        boolean immediateAllowed = updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1));
        int installStatus = updateInfo.installStatus();
        StringBuilder summary = details.append(immediateAllowed).append(", Flexible update allowed: ")
                .append(updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0)))
                .append(", AvailableVersionCode: ").append(updateInfo.availableVersionCode())
                .append(", Current Version Code:")
                .append(UpdateController.getInstance().versionProvider.versionCode)
                .append(", UpdateAvailability:");
        int updateAvailability = updateInfo.updateAvailability();
        // Availability 2 is the only value logged as YES, and it is the only one the branches
        // below treat as an available update.
        logger.info(message.append(summary.append(updateAvailability == 2 ? "YES" : "NO").toString()).toString());

        GpUpdateController controller = this.controller;
        Activity activeActivity = controller.activityRef.get();
        // The activity is held weakly; if it is gone or finishing, nothing is requested and the
        // market fallback runs.
        if (activeActivity != null && !activeActivity.isFinishing()) {
            boolean foregroundUpdate = this.foregroundUpdate;
            // Status 11 is tested before availability, so a download that already finished is
            // completed or prompted whatever availability reports.
            if (installStatus == 11) {
                logger.info("appUpdateInfo.installStatus() is DOWNLOADED, call onUpdateDownloaded");
                controller.onUpdateDownloaded(activeActivity, foregroundUpdate);
            } else if (updateAvailability != 2) {
                LogHelper.logWithInt("No app update available, installStatus:", installStatus, logger);
                updateStarted = false;
            } else if (foregroundUpdate) {
                if (updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                    logger.info("Request immediate update");
                    // False when the flow did not start or its intent could not be sent, which
                    // also leads to the market page.
                    updateStarted = controller.requestUpdate(activeActivity, updateInfo, true);
                } else {
                    updateStarted = false;
                }
            } else if (updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                logger.info("Request flexible update");
                updateStarted = controller.requestUpdate(activeActivity, updateInfo, false);
            } else {
                updateStarted = false;
            }
        } else {
            logger.error("Check update info fail: activity is null or isFinishing.", null);
            updateStarted = false;
        }

        if (!updateStarted) {
            UpdateController.logger.info("Update by GP unavailable, just go to the market");
            UpdateCheckContext params = this.params;
            // The package name comes from the application context that UpdateController.init
            // stored.
            String packageName = params.controller.context.getPackageName();
            MarketHelper.openAppPage(params.activity, packageName, "self", "update");
            return;
        }
        UpdateController.logger.info("Update by GP successfully");
    }
}
