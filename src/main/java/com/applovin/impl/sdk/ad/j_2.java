/*
 * Opens the clipboard manager's settings screen when the title bar's settings button of the held
 * ClipboardManagerActivity is tapped. The clicked view is ignored.
 */
package com.applovin.impl.sdk.ad;

import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;

/**
 * The clipboard manager's settings title button.
 */
public final class j_2 implements TitleBar.ButtonClickListener {
    public final ClipboardManagerActivity activity;

    public j_2(ClipboardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The held activity serves as both the context of the explicit intent and the component
        // that starts it.
        activity.startActivity(new Intent(activity, ClipboardManagerSettingsActivity.class));
    }
}
