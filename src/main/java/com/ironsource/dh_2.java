/*
 * Runnable that accepts only kind 1 and throws for any other kind; it adds a row with the total
 * size of the data partition to the first-launch engine activity's optimize list, refreshes the
 * adapter and scrolls to that row.
 */
package com.ironsource;

import android.os.Environment;
import android.os.StatFs;

import engineinfo.InfoListItem;

import fancy.lib.main.ui.activity.InitEngineActivity;

import fancysecurity.clean.battery.phonemaster.R;

import utils.SizeFormatter;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class dh_2 implements Runnable {
    public final Object target;
    public final int kind;

    public dh_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // First-launch step 5: the storage size.
        InitEngineActivity activity = (InitEngineActivity) target;
        // Environment.getDataDirectory is the internal data partition, so getTotalBytes gives its
        // full capacity, not its free space.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        activity.optimizeItems.add(new InfoListItem(activity.getString(R.string.text_storage_label),
                SizeFormatter.formatSize(stat.getTotalBytes())));
        activity.optimizeAdapter.notifyDataSetChanged();
        activity.recyclerView.smoothScrollToPosition(activity.optimizeAdapter.getItemCount() - 1);
    }
}
