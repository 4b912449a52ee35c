/*
 * Picks one of four click behaviors by the action passed in and casts target to the screen or
 * fragment that behavior works on. Case 1 sums the cached sizes of the packages selected in the
 * app manager. It then hands the package count and the summed size to a confirm dialog through its
 * arguments.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;


import ads.AdManager;
import appsize.AppSizeCache;
import fancy.lib.appmanager.ui.activity.AppManagerActivity;
import fancy.lib.photocompress.ui.activity.PhotoCompressSelectActivity;
import fancy.lib.photocompress.ui.activity.PhotoCompressWelcomeActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;
import imageselect.ImageSelectFragment;

import java.util.HashSet;

/**
 * Dispatches on action. 0 shows a rewarded ad, 1 asks to confirm uninstalling, and 2 moves from
 * the welcome screen to the photo select screen. Any other value finishes the
 * fragment's activity.
 */
public final class MainActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must match the type cast for the action; otherwise the click throws ClassCastException.
     */
    public final Object target;

    public MainActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                VideoCompressMainActivity activity = (VideoCompressMainActivity) this.target;
                // The reward dialog is closed first. The ad is shown only when both adConfig and
                // the rewarded controller are present; otherwise the click just closes the dialog.
                activity.rewardDialog.dismiss();
                AdManager tracker = AdManager.getInstance();
                ActivityAdListener listener = new ActivityAdListener(activity);
                if (tracker.adConfig != null) {
                    AdManager.RewardedAdController rewardedAd = tracker.rewardedAdController;
                    if (rewardedAd != null) {
                        rewardedAd.showAd(activity, listener);
                    }
                }
                return;
            }
            case 1: {
                AppManagerActivity appManagerActivity = (AppManagerActivity) this.target;
                HashSet selectedPackages = appManagerActivity.selectedPackages;
                // A null or empty selection shows no dialog at all.
                if (selectedPackages != null && selectedPackages.size() > 0) {
                    // Calculate space to free up
                    AppSizeCache sizeCache = AppSizeCache.getInstance();
                    long freeUpSize = 0L;
                    for (String packageName : (HashSet<String>) selectedPackages) {
                        long appSize = sizeCache.getAppSize(packageName);
                        // Sizes equal to -2 are left out of the total but still counted. For
                        // example, packages with sizes 4000, -2 and 1000 bytes give a freeUpSize
                        // of 5000 and a count of 3.
                        if (appSize != -2L) {
                            freeUpSize += appSize;
                        }
                    }

                    int uninstallCount = selectedPackages.size();

                    AppManagerActivity.UninstallConfirmDialogFragment uninstallConfirmDialog =
                            new AppManagerActivity.UninstallConfirmDialogFragment();

                    Bundle uninstallAppsArgs = new Bundle();
                    // These two argument keys are how the confirm dialog receives the count and
                    // the total to display.
                    uninstallAppsArgs.putInt("UNINSTALL_APPS_COUNT", uninstallCount);
                    uninstallAppsArgs.putLong("FREE_UP_SPACE_SIZE", freeUpSize);

                    uninstallConfirmDialog.setArguments(uninstallAppsArgs);
                    uninstallConfirmDialog.showDialog(appManagerActivity, "uninstall_confirm_dialog");
                }
                return;
            }
            case 2: {
                PhotoCompressWelcomeActivity activity = (PhotoCompressWelcomeActivity) this.target;
                int defaultIndex = PhotoCompressWelcomeActivity.DEFAULT_INDEX;
                // Starts the select screen before finishing the welcome screen, so the welcome
                // screen does not stay on the back stack.
                activity.startActivity(new Intent(activity, PhotoCompressSelectActivity.class));
                activity.finish();
                return;
            }
            // Kind 3 ran an ad SDK internal (src/pending/sdk-cases); nothing posts it.
            default: {
                ImageSelectFragment fragment = (ImageSelectFragment) this.target;
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                fragment.requireActivity().finish();
            }
        }
    }
}
