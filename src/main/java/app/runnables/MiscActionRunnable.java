/*
 * Runnable whose action picks one job on its target: show a bookmark presenter's empty view (0),
 * show a license view's upgraded state (1), restart a ScanAnimationView's scan animation (2), or
 * switch a junk scan activity to state 3 (3). Any other action opens the overlay permission
 * settings for an Activity. The second constructor fixes action 4 and keeps only the activity; its
 * PermissionHelper argument is not stored.
 */
package app.runnables;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.anim.ScanAnimatorListener;
import app.browser.view.BookmarkFolderView;
import app.license.LicenseTask;
import app.overlay.OverlayPermissionUtil;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import fancy.lib.common.ui.view.ScanAnimationView;
import fancy.lib.junkclean.ui.activity.ScanJunkActivity;
import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

import licensecontract.LicenseUpgradeView2;

import logging.Logger;

import permission.PermissionHelper;

public final class MiscActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public MiscActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    public MiscActionRunnable(PermissionHelper permissionHelper, Activity activity) {
        this.action = 4;
        this.target = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                BookmarkFolderView bookmarkFolderView = (BookmarkFolderView) ((WebBrowserBookmarkPresenter) target).view;
                // With no view attached, nothing is shown.
                if (bookmarkFolderView != null) {
                    bookmarkFolderView.showEmptyView();
                    return;
                }
                return;
            case 1:
                // The view is reached through the license task's callback and its outer instance;
                // a null view is skipped.
                LicenseUpgradeView2 licenseUpgradeView2 = (LicenseUpgradeView2) ((LicenseTask) target).callback.this$0.view;
                if (licenseUpgradeView2 != null) {
                    licenseUpgradeView2.showUpgraded();
                    return;
                }
                return;
            case 2:
                ScanAnimationView scanAnimationView = (ScanAnimationView) target;
                Property property = ScanAnimationView.SCAN_POSITION;
                // The endless loop runs only while finishMode and finishState are both 0; any
                // other value runs the finishing sequence.
                if (scanAnimationView.finishMode == 0 && scanAnimationView.finishState == 0) {
                    // Endless back-and-forth scan
                    Animator loopAnimator = scanAnimationView.loopAnimator;
                    // A previous loop loses its listeners before end(), so ending it fires no
                    // callbacks, and it is then replaced.
                    if (loopAnimator != null) {
                        loopAnimator.removeAllListeners();
                        scanAnimationView.loopAnimator.end();
                    }
                    scanAnimationView.loopAnimator = ObjectAnimator.ofInt(scanAnimationView, property, new int[]{scanAnimationView.getHeight() - scanAnimationView.scanLineDrawable.getIntrinsicHeight(), 0});
                    scanAnimationView.loopAnimator.setDuration(2000);
                    scanAnimationView.loopAnimator.setRepeatMode(2);
                    scanAnimationView.loopAnimator.setRepeatCount(-1);
                    scanAnimationView.loopAnimator.start();
                    return;
                }
                // One pass up, a short pause, then one pass down
                Animator finishAnimator = scanAnimationView.finishAnimator;
                if (finishAnimator != null) {
                    finishAnimator.removeAllListeners();
                    scanAnimationView.finishAnimator.end();
                }
                // The up pass covers the full height, for example 500 to 0 in 1000 ms, unlike the
                // loop, which stops short by the line height.
                ObjectAnimator upAnimator = ObjectAnimator.ofInt(scanAnimationView, property, new int[]{scanAnimationView.getHeight(), 0});
                upAnimator.setDuration(1000);
                upAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                // This single-value animator changes nothing visible; it only holds a 165 ms gap
                // between the two passes.
                ValueAnimator pauseAnimator = ValueAnimator.ofInt(new int[]{0}).setDuration(165);
                ObjectAnimator downAnimator = ObjectAnimator.ofInt(scanAnimationView, property, new int[]{0, scanAnimationView.getHeight()});
                downAnimator.setDuration(1396);
                downAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                scanAnimationView.finishAnimator = new AnimatorSet();
                // In total the sequence lasts 1000 + 165 + 1396 = 2561 ms.
                scanAnimationView.finishAnimator.playSequentially(new Animator[]{upAnimator, pauseAnimator, downAnimator});
                scanAnimationView.finishAnimator.addListener(new ScanAnimatorListener(scanAnimationView));
                scanAnimationView.finishAnimator.start();
                return;
            case 3:
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity) target;
                Logger scanLogger = ScanJunkActivity.LOG;
                scanJunkActivity.switchState(3);
                return;
            default:
                Activity activity = (Activity) target;
                // On API level 28 and up, the overlay settings screen for this package opens,
                // followed by b4 with 4. If starting it throws, the error is logged and
                // PermissionHelper.showGuide with 32 runs instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    Logger overlayLogger = OverlayPermissionUtil.LOG;
                    try {
                        activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
                    } catch (Exception e) {
                        OverlayPermissionUtil.LOG.d(null, e);
                        PermissionHelper.showGuide(activity, 32);
                        return;
                    }
                    CommonGuideDialogActivity.b4(4, activity);
                    return;
                }
                // Below API level 28, only PermissionHelper.showGuide with 32 runs.
                PermissionHelper.showGuide(activity, 32);
                return;
        }
    }
}
