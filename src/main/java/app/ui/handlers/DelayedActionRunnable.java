/*
 * Runs one of several unrelated UI actions, chosen by an integer kind, against an untyped target,
 * so one Runnable class can be posted for different screens. Kind 0 closes out video compression
 * by showing an interstitial before the result when remote config allows it. Kind 3 scrolls the
 * home screen, kind 4 reports an empty task result, and kind 5 refreshes widget views; any other
 * kind throws. Each case casts the target without checking, so the caller must pair every kind
 * with a target of the matching type.
 */
package app.ui.handlers;

import android.widget.ScrollView;

import ads.AdManager;
import app.home.ui.HomeFragment;
import app.remoteconfig.RemoteConfigManager2;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import fancy.lib.widget.activity.WidgetFunctionActivity;
import results.TaskResult;
import tasks.TaskController;
import widgetui.WidgetLayoutListener;

public final class DelayedActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * The argument order is (target, kind), the reverse of MultiTaskRunnable and
     * ProgressListRunnable.
     */
    public DelayedActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0: {
                // Reached from WidgetRunnable kind 0, which posts this runnable 500 ms later
                // through a kind 4 TypedRunnable.
                VideoCompressingActivity videoCompressingActivity = (VideoCompressingActivity) target;
                int i = VideoCompressingActivity.DEFAULT_INDEX;
                InterstitialResultConsumer interstitialResultConsumer = new InterstitialResultConsumer(videoCompressingActivity);
                // The flag defaults to true, so the ad is tried when no remote value exists; when
                // it is off, the consumer gets FALSE directly and the result step runs without an
                // ad.
                if (RemoteConfigManager2.getInstance().getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true)) {
                    AdManager.getInstance().showInterstitialAd(videoCompressingActivity, "I_TR_VideoCompress", new AdLoadCallback(videoCompressingActivity, interstitialResultConsumer));
                    return;
                } else {
                    interstitialResultConsumer.accept(Boolean.FALSE);
                    return;
                }
            }
            case 3: {
                HomeFragment homeFragment = (HomeFragment) target;
                ScrollView scrollView = homeFragment.scrollView;
                int height = homeFragment.arcLayout.getHeight();
                // The scroll target is arc height plus grid height minus title bar height, e.g.
                // 600 + 900 - 150 = 1350 px.
                scrollView.smoothScrollTo(0, (homeFragment.featuresGrid.getHeight() + height) - homeFragment.titleBar.getHeight());
                return;
            }
            case 4: {
                TaskController.Worker worker = (TaskController.Worker) target;
                // Hands the worker's controller listener a TaskResult whose two fields are both
                // null.
                worker.outer.listener.onResult(new TaskResult(null, null));
                return;
            }
            case 5: {
                WidgetLayoutListener widgetLayoutListener = (WidgetLayoutListener) target;
                WidgetFunctionActivity widgetFunctionActivity = widgetLayoutListener.activity;
                int i2 = WidgetFunctionActivity.DEFAULT_FLAG;
                widgetFunctionActivity.updateWidgetViews();
                return;
            }
            // Kinds 1, 2 and the first commit's default ran ad SDK internals; nothing posts them.
            // They wait in src/pending/sdk-cases.
            default:
                // An unlisted kind fails at once instead of silently doing nothing.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
