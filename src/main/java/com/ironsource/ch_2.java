package com.ironsource;

import android.app.ActivityManager;
import android.content.Context;

import engineinfo.InfoListItem;

import fancy.lib.main.ui.activity.InitEngineActivity;

import fancysecurity.clean.battery.phonemaster.R;

import utils.SizeFormatter;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class ch_2 implements Runnable {
    public final Object target;
    public final int kind;

    public ch_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // First-launch step 4: the memory size.
        InitEngineActivity activity = (InitEngineActivity) target;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        activity.optimizeItems.add(new InfoListItem(activity.getString(R.string.text_memory_label),
                SizeFormatter.formatSize(memory.totalMem)));
        activity.optimizeAdapter.notifyDataSetChanged();
        activity.recyclerView.smoothScrollToPosition(activity.optimizeAdapter.getItemCount() - 1);
    }
}
