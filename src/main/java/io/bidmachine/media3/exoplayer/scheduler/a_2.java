package io.bidmachine.media3.exoplayer.scheduler;

import analytics.AnalyticsTracker;

import fancy.lib.widget.activity.WidgetFunctionActivity;
import fancy.lib.widget.provider.BatteryInfoWidgetProvider;

import java.util.HashMap;

/**
 * Tasks; kind picks the job and the target's type.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Asks the launcher to pin the widget, then logs CLK_AddWidget with its type.
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                activity.pinWidget(BatteryInfoWidgetProvider.class, "battery_info_widget");
                HashMap<String, Object> params = new HashMap<>();
                params.put("widget_type", "BatteryInfo");
                AnalyticsTracker.getInstance().sendEvent("CLK_AddWidget", params);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
