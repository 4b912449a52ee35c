package com.ironsource;

import android.content.Intent;

import app.applock.listener.BackgroundTaskRunnable;

import fancy.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import fancy.lib.main.ui.activity.NotificationSettingActivity;
import fancy.lib.toolbar.ui.activity.ToolbarSettingActivity;

import listitem.ThinkItem;

/**
 * Lambda holder: a list-row tap handler picked by type.
 * Case 1: the notification settings; its toolbar row (id 99) opens the toolbar settings.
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
            case 1: {
                NotificationSettingActivity activity = (NotificationSettingActivity) target;
                if (id == 99) {
                    activity.startActivity(new Intent(activity, ToolbarSettingActivity.class));
                }
                return;
            }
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
