/*
 * Runs one of three actions chosen by kind. Kind 0 schedules DelayedActionRunnable kind 0 on the
 * compressing activity's handler 500 ms later, continuing the finish flow started by
 * MultiTaskRunnable kind 0. Kind 2 tells a worker's controller listener that the task was
 * cancelled. Every other kind, including 1, asks a WidgetFunctionActivity to pin the storage usage
 * widget and sends a CLK_AddWidget analytics event.
 */
package app.ui.handlers;

import android.os.Handler;


import analytics.AnalyticsTracker;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import fancy.lib.widget.activity.WidgetFunctionActivity;
import fancy.lib.widget.provider.StorageUsageWidgetProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import tasks.TaskController;

public final class WidgetRunnable implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * The argument order is (target, kind), matching DelayedActionRunnable.
     */
    public WidgetRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0: {
                VideoCompressingActivity activity = (VideoCompressingActivity) target;
                Handler handler = activity.handler;
                DelayedActionRunnable delayedAction = new DelayedActionRunnable(activity, 0);
                // This uses the same kind 4 TypedRunnable wrapping with a WeakReference to the
                // activity that InterstitialResultConsumer uses.
                handler.postDelayed(new TypedRunnable(4, new WeakReference(activity), delayedAction), 500L);
                return;
            }
            // Kind 1 ran an ironSource internal (src/pending/sdk-cases); nothing posts it.
            case 2: {
                TaskController.Worker worker = (TaskController.Worker) target;
                worker.outer.listener.onCancelled();
                return;
            }
            default: {
                WidgetFunctionActivity widgetFunctionActivity = (WidgetFunctionActivity) target;
                int i = WidgetFunctionActivity.DEFAULT_FLAG;
                widgetFunctionActivity.pinWidget(StorageUsageWidgetProvider.class, "storage_usage_widget");
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                // The event carries one parameter, widget_type set to StorageUsage.
                params.put("widget_type", "StorageUsage");
                analyticsTracker.sendEvent("CLK_AddWidget", params);
                return;
            }
        }
    }
}
