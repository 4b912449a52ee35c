package com.ironsource;

import app.applock.listener.BackgroundTaskRunnable;

import fancy.lib.antivirus.ui.activity.AntivirusDeveloperActivity;

import listitem.ThinkItem;

/**
 * Lambda holder: a list-row tap handler picked by type.
 * Case 3: the antivirus developer screen; its "Clean DB" row (id 1) empties the engine's verdict
 * cache off the main thread.
 */
public final class jh_2 implements ThinkItem.OnItemClickListener {
    public final Object target;
    public final int type;

    public jh_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onItemClick(int position, int id) {
        switch (type) {
            case 3: {
                AntivirusDeveloperActivity activity = (AntivirusDeveloperActivity) target;
                if (id == 1) {
                    new Thread(new BackgroundTaskRunnable(activity, 2)).start();
                }
                return;
            }
        }
    }
}
