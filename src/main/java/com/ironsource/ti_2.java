/*
 * Runs one UI step chosen by kind, and only kind 2 is handled. It casts target to the Wi-Fi
 * security screen and arg to the vector of risks the scan found. An empty vector is handed to a
 * TaskRunnable posted on the screen's handler; otherwise the risk list is filled and shown. Any
 * other kind throws when run.
 */
package com.ironsource;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.loader.TaskRunnable;

import fancy.lib.wifisecurity.ui.activity.RiskWifiAdapter;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.Vector;

import model.RiskItem;

/**
 * Posted tasks; kind picks the job and the types of target and arg.
 */
public final class ti_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ti_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 2: {
                // The Wi-Fi security scan's result: the risks found, or (after the interstitial)
                // the no-threats page.
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity) target;
                Vector<RiskItem> risks = (Vector<RiskItem>) arg;
                // The scan animation is stopped before the empty check, so it ends in both
                // branches.
                activity.lavScanAnim.cancelAnimation();
                if (risks.isEmpty()) {
                    activity.uiHandler.post(new TaskRunnable(activity, 4));
                    return;
                }
                activity.vAppIsSafe.setVisibility(View.GONE);
                activity.clRiskResult.setVisibility(View.VISIBLE);
                RecyclerView riskList = activity.findViewById(R.id.rv_risks);
                riskList.setLayoutManager(new LinearLayoutManager(activity));
                // The adapter gets a copy as an ArrayList, so later changes to the vector do not
                // reach the shown list.
                riskList.setAdapter(new RiskWifiAdapter(new ArrayList<>(risks)));
                // showNext moves the flipper one child on, so the result page must be the child
                // right after the current one.
                activity.flipper.showNext();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
