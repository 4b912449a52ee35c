/*
 * Finishes the app-lock settings activity given at construction whenever the bound view is
 * clicked, with no confirmation step.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.AppLockSettingsActivity;

import logging.Logger;

public final class CloseSettingsClickListener implements View.OnClickListener {
    public final AppLockSettingsActivity activity;

    public CloseSettingsClickListener(AppLockSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Logger logger = AppLockSettingsActivity.logger;
        activity.finish();
    }
}
