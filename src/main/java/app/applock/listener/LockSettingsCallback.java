/*
 * Serves two owners through one object: as a lock-result listener it acts on an app-lock settings
 * activity, and as a click listener it opens the recent-apps screen from a recommendation helper's
 * context. The owner must match whichever interface is called, or the cast throws
 * ClassCastException.
 */
package app.applock.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.recommend.ClickListener;
import app.ui.recommend.RecommendationHelper;

import listitem.ThinkItem;

import fancy.lib.applock.ui.activity.AppLockSettingsActivity;
import fancy.lib.applock.ui.activity.SecurityQuestionActivity;
import fancy.lib.recentapp.ui.activity.RecentAppMainActivity;

import logging.Logger;

public final class LockSettingsCallback
        implements ThinkItem.LockResultListener, ClickListener {
    public final Object owner;

    public LockSettingsCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onLockTypeResult(int requestCode, int selectedLockType) {
        AppLockSettingsActivity act = (AppLockSettingsActivity) owner;
        Logger logger = AppLockSettingsActivity.logger;
        // Only two values do anything: 101 shows the lock-type chooser dialog, 104 opens the
        // security-question screen, and every other value is ignored.
        if (selectedLockType != 101) {
            if (selectedLockType == 104) {
                act.startActivity(new Intent(act, SecurityQuestionActivity.class));
            }
        } else {
            new AppLockSettingsActivity.ChooseLockTypeDialogFragment().showSafely(act, "ChooseLockTypeDialogFragment");
        }
    }

    @Override
    public void onClick(View v) {
        RecommendationHelper helper = (RecommendationHelper) owner;
        Intent intent = new Intent(helper.context, RecentAppMainActivity.class);
        if (!(helper.context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK, needed when starting from a non-activity context
            intent.addFlags(268435456);
        }
        helper.context.startActivity(intent);
    }
}
