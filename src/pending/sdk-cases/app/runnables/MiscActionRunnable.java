// Cases of app.runnables.MiscActionRunnable that serve only app classes no app code starts (licence task, scan animation view, overlay permission helper), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Cases 1 (app.license.LicenseTask), 2 (fancy.lib.common.ui.view.ScanAnimationView) and default with its (PermissionHelper, Activity) constructor (app.overlay.OverlayPermissionUtil): no app file posts them; only actions 0 and 3 are posted.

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
import app.license.LicenseTask;
import app.license.view.LicenseUpgradeView2;
import app.overlay.OverlayPermissionUtil;
import permission.PermissionHelper;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import fancy.lib.common.ui.view.ScanAnimationView;
    /**
     * Always action 4. The helper is not stored; only the activity becomes the target.
     */
    public MiscActionRunnable(PermissionHelper permissionHelper, Activity activity) {
        this.action = 4;
        this.target = activity;
    }

            case 1:
                LicenseUpgradeView2 licenseUpgradeView2 = (LicenseUpgradeView2) ((LicenseTask) target).callback.this$0.view;
                if (licenseUpgradeView2 != null) {
                    licenseUpgradeView2.showUpgraded();
                    return;
                }
                return;
            case 2:
                ScanAnimationView scanAnimationView = (ScanAnimationView) target;
                Property property = ScanAnimationView.SCAN_POSITION;
                // Only when both finishMode and finishState are 0 does the endless loop run. Any
                // other value plays the finish sequence.
                if (scanAnimationView.finishMode == 0 && scanAnimationView.finishState == 0) {
                    // Endless back-and-forth scan
                    Animator loopAnimator = scanAnimationView.loopAnimator;
                    if (loopAnimator != null) {
                        // Listeners are removed before end(), so ending the old animator fires
                        // none of its end callbacks.
                        loopAnimator.removeAllListeners();
                        scanAnimationView.loopAnimator.end();
                    }
                    // Stopping at height minus the line's height keeps the scan line inside the
                    // view at the bottom.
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
                    // Listeners are removed first so ScanAnimatorListener from the previous run is
                    // not triggered by end().
                    finishAnimator.removeAllListeners();
                    scanAnimationView.finishAnimator.end();
                }
                ObjectAnimator upAnimator = ObjectAnimator.ofInt(scanAnimationView, property, new int[]{scanAnimationView.getHeight(), 0});
                upAnimator.setDuration(1000);
                upAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                // The pause animator changes nothing on screen. With it the sequence lasts 1000 +
                // 165 + 1396 = 2561 ms.
                ValueAnimator pauseAnimator = ValueAnimator.ofInt(new int[]{0}).setDuration(165);
                ObjectAnimator downAnimator = ObjectAnimator.ofInt(scanAnimationView, property, new int[]{0, scanAnimationView.getHeight()});
                downAnimator.setDuration(1396);
                downAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                scanAnimationView.finishAnimator = new AnimatorSet();
                scanAnimationView.finishAnimator.playSequentially(new Animator[]{upAnimator, pauseAnimator, downAnimator});
                // The listener is added after the set is built, so it only sees the end of the
                // whole sequence.
                scanAnimationView.finishAnimator.addListener(new ScanAnimatorListener(scanAnimationView));
                scanAnimationView.finishAnimator.start();
                return;
            default:
                Activity activity = (Activity) target;
                // From API 28, the system overlay settings for this package are opened. If that
                // throws, the in-app guide type 32 is shown instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    Logger overlayLogger = OverlayPermissionUtil.LOG;
                    try {
                        activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())));
                    } catch (Exception e) {
                        OverlayPermissionUtil.LOG.d(null, e);
                        PermissionHelper.showGuide(activity, 32);
                        return;
                    }
                    // Guide dialog 4 is shown only after the settings screen started without an
                    // exception.
                    CommonGuideDialogActivity.b4(4, activity);
                    return;
                }
                PermissionHelper.showGuide(activity, 32);
                return;
