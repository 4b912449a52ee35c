package com.applovin.impl;

import analytics.AnalyticsTracker;

import app.ui.handlers.TypedRunnable;

import fancy.lib.widget.activity.WidgetFunctionActivity;
import fancy.lib.widget.provider.BatteryCurrentWidgetProvider;
import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tasks; kind picks the job and the target's type.
 */
public final class yb_2 implements Runnable {
    public final Object target;
    public final int kind;

    public yb_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Asks the launcher to pin the widget, then logs CLK_AddWidget with its type.
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                activity.pinWidget(BatteryCurrentWidgetProvider.class, "battery_current_widget");
                HashMap<String, Object> params = new HashMap<>();
                params.put("widget_type", "BatteryCurrent");
                AnalyticsTracker.getInstance().sendEvent("CLK_AddWidget", params);
                return;
            }
            case 2: {
                // Empties the Wi-Fi whitelist (on a worker), then shows the empty list.
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) target;
                presenter.securityManager.clearWhiteList();
                presenter.mainHandler.post(new TypedRunnable(8, presenter, new ArrayList<>()));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
