package com.ironsource;

import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import model.RiskItem;

/**
 * Posted tasks; kind picks the job and the types of target and arg.
 */
public final class ui_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ui_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The Wi-Fi security SSL split check is done: its icon shows the result.
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity) target;
                WifiSecurityMainActivity.setSecurityState(activity.ivWifiSslSplitState, false, !((RiskItem) arg).risky);
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
