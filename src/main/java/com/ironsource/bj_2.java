package com.ironsource;

import battery.BatteryCurrentRecorder;

import fancy.lib.widget.activity.WidgetFunctionActivity;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class bj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public bj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // The widget previews' refresh: a new battery current reading, then redraw (which
                // schedules the next refresh).
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                BatteryCurrentRecorder.getInstance().record(activity);
                activity.updateWidgetViews();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
