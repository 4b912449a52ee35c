package app.applock.listener;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.SystemClock;

import animation.AnimationScheduler;
import animation.RunnableFrameCallback;

import collection.SimpleMap;

import com.ironsource.W9;

import fancy.lib.applock.ui.activity.AppLockMainActivity;
import fancy.lib.securebrowser.ui.view.WebBrowserHomeView;

import io.bidmachine.rendering.ad.view.AdView;

import java.util.ArrayList;

import app.monitor.LockHelper;

/**
 * Runnable whose work depends on taskType. The target must match the type cast in that branch.
 */
public final class DeferredTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public DeferredTaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                AppLockMainActivity appLockMainActivity = (AppLockMainActivity) this.target;
                // The tag check stops a second grant dialog from stacking when this runs again
                // before the first one is dismissed.
                if (!LockHelper.canDrawOverlays(appLockMainActivity) && appLockMainActivity.getSupportFragmentManager().findFragmentByTag("GrantFloatWindowDialogFragment") == null) {
                    new AppLockMainActivity.GrantFloatWindowDialogFragment().showSafely(appLockMainActivity, "GrantFloatWindowDialogFragment");
                    return;
                }
                return;
            }
            case 1:
                com.ironsource.u1_2.f((W9) this.target);
                return;
            case 2: {
                WebBrowserHomeView webBrowserHomeView = (WebBrowserHomeView) this.target;
                // 0 is VISIBLE and 8 is GONE. The ad area is hidden only while it is shown and the
                // home view lacks room for it.
                if (webBrowserHomeView.adArea.getVisibility() == 0 && !webBrowserHomeView.hasEnoughSpace()) {
                    webBrowserHomeView.adArea.setVisibility(8);
                    return;
                }
                return;
            }
            case 3: {
                AnimationScheduler scheduler = ((AnimationScheduler) this.target).callbackRunner.outer;
                // All callbacks receive this one frame time; a second reading is used for the
                // delay check.
                long uptimeMillis = SystemClock.uptimeMillis();
                ArrayList<AnimationScheduler.AnimationCallback> arrayList = scheduler.callbacks;
                long uptimeMillis2 = SystemClock.uptimeMillis();
                // Null slots are skipped here and removed below once listDirty is set, so indexes
                // stay stable during the pass.
                for (int i = 0; i < arrayList.size(); i++) {
                    AnimationScheduler.AnimationCallback callback = arrayList.get(i);
                    if (callback != null) {
                        SimpleMap<AnimationScheduler.AnimationCallback, Long> delayedStartTimes = scheduler.delayedStartTimes;
                        Long l = delayedStartTimes.get(callback);
                        if (l != null) {
                            // Callbacks whose delayed start has not arrived yet wait for a later frame
                            if (l >= uptimeMillis2) {
                                continue;
                            }
                            // After its first frame, a callback runs every frame with no further
                            // delay check.
                            delayedStartTimes.remove(callback);
                        }
                        callback.onFrame(uptimeMillis);
                    }
                }
                if (scheduler.listDirty) {
                    // Removing from the end keeps the indexes still to be visited from shifting.
                    for (int size = arrayList.size() - 1; size >= 0; size--) {
                        if (arrayList.get(size) == null) {
                            arrayList.remove(size);
                        }
                    }
                    // When no callbacks remain on API 33+, the duration scale listener is
                    // unregistered and cleared.
                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        AnimationScheduler.DurationScaleHelper durationScaleHelper = scheduler.durationScaleHelper;
                        ValueAnimator.unregisterDurationScaleChangeListener(durationScaleHelper.listener);
                        durationScaleHelper.listener = null;
                    }
                    scheduler.listDirty = false;
                }
                // The runnable reposts itself for the next frame only while callbacks remain, so
                // the loop stops once the list is empty.
                if (arrayList.size() > 0) {
                    AnimationScheduler.FrameProvider frameProvider = scheduler.frameProvider;
                    DeferredTaskRunnable frameRunnable = scheduler.frameRunnable;
                    frameProvider.choreographer.postFrameCallback(new RunnableFrameCallback(frameRunnable));
                    return;
                }
                return;
            }
            case 4:
                com.inmobi.media.W9.a((com.inmobi.media.W9) this.target);
                return;
            default:
                AdView.i((AdView) this.target);
                return;
        }
    }
}
