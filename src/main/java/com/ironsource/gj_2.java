package com.ironsource;

import analytics.AnalyticsTracker;

import fancy.lib.widget.activity.WidgetFunctionActivity;
import fancy.lib.widget.provider.EstimatedBatteryWidgetProvider;

import java.util.HashMap;

/**
 * Tasks; kind picks the job and the target's type.
 */
public final class gj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public gj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Asks the launcher to pin the widget, then logs CLK_AddWidget with its type.
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                activity.pinWidget(EstimatedBatteryWidgetProvider.class, "estimated_battery_widget");
                HashMap<String, Object> params = new HashMap<>();
                params.put("widget_type", "EstimatedBattery");
                AnalyticsTracker.getInstance().sendEvent("CLK_AddWidget", params);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
