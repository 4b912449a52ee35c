/*
 * A Runnable carrying a kind and two values; run handles kind 3 only and throws
 * IllegalArgumentException for any other kind.
 */
package tasks;

import engineinfo.InfoListItem;

import fancy.lib.main.ui.activity.InitEngineActivity;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Posted tasks with two values; kind picks the job.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The first-launch engine row is done.
        InitEngineActivity activity = (InitEngineActivity) first;
        // Kind 3 needs first to be the engine activity and second the row. The row gets the ready
        // text and its done flag, and then the whole adapter is told to redraw.
        InfoListItem item = (InfoListItem) second;
        item.value = activity.getString(R.string.text_ready);
        item.done = true;
        activity.optimizeAdapter.notifyDataSetChanged();
    }
}
