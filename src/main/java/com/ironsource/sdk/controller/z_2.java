package com.ironsource.sdk.controller;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.notificationclean.ui.activity.TelsaRaSettingsActivity;

/**
 * The search button of the notification cleaner's settings: the title bar turns into a search field.
 */
public final class z_2 implements TitleBar.ButtonClickListener {
    public final TelsaRaSettingsActivity activity;

    public z_2(TelsaRaSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        activity.titleBar.switchTitleMode(TitleBar.TitleMode.Search);
    }
}
