package com.applovin.impl.sdk.network;

import app.listeners2.InitEngineRetryTask;

import engineinfo.InfoListItem;

import fancy.lib.main.ui.activity.InitEngineActivity;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class g_2 implements Runnable {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // First-launch step 6: the security engine row, which finishes with the loading.
        InitEngineActivity activity = (InitEngineActivity) target;
        InfoListItem engine = new InfoListItem(activity.getString(R.string.text_security_engine_label),
                activity.getString(R.string.text_initializing));
        engine.done = false;
        activity.optimizeItems.add(engine);
        activity.optimizeAdapter.notifyDataSetChanged();
        activity.recyclerView.smoothScrollToPosition(activity.optimizeAdapter.getItemCount() - 1);
        // Loading finishes once the interstitial is loaded or about 2 s have passed.
        activity.postDelayed(new InitEngineRetryTask(activity, engine, 10), 200L);
    }
}
