/*
 * Runs kind 2 only: adds a row with the processor count to the init screen's list.
 */
package com.facebook.appevents;

import engineinfo.InfoListItem;

import fancy.lib.main.ui.activity.InitEngineActivity;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class p0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public p0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // First-launch step 3: the processor cores.
        InitEngineActivity activity = (InitEngineActivity) target;
        // The value is the core count the runtime reports, for example 8, shown as text.
        activity.optimizeItems.add(new InfoListItem(activity.getString(R.string.text_cpu_cores_label),
                String.valueOf(Runtime.getRuntime().availableProcessors())));
        activity.optimizeAdapter.notifyDataSetChanged();
        // After the add, getItemCount minus 1 is the new row, so the list scrolls to it; with 3
        // rows it targets index 2.
        activity.recyclerView.smoothScrollToPosition(activity.optimizeAdapter.getItemCount() - 1);
    }
}
