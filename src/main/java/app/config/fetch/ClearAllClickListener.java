package app.config.fetch;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;

/**
 * The clipboard manager's "clear all" title button: asks to confirm before the history goes.
 */
public final class ClearAllClickListener implements TitleBar.ButtonClickListener {
    public final ClipboardManagerActivity activity;

    public ClearAllClickListener(ClipboardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ClipboardManagerActivity.ClearHistoryDialog().showSafely(activity, "ClearHistoryDialog");
    }
}
