// Cases of app.applock.listener.DeferredTaskRunnable that serve only ad-SDK and library internals (ironSource, InMobi, BidMachine AdView, an animation frame scheduler), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Cases 1, 3, 4 and default, removed by an earlier pass and put back here from the first commit: no app file posts them (app files post 0 and 2).

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.SystemClock;

import animation.AnimationScheduler;
import animation.RunnableFrameCallback;

import collection.SimpleMap;

import com.ironsource.W9;

import io.bidmachine.rendering.ad.view.AdView;

import java.util.ArrayList;

            case 1:
                com.ironsource.u1_2.f((W9) this.target);
                return;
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
