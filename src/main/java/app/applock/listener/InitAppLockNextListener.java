/*
 * Moves app lock setup forward: it takes the packages picked in the setup list and opens the
 * pattern setup screen.
 */
package app.applock.listener;

import android.content.Intent;
import android.view.View;

import app.transfer.DataHolder;

import fancy.lib.applock.ui.activity.InitAppLockActivity;
import fancy.lib.applock.ui.activity.InitLockPatternActivity;

import java.util.HashSet;

public final class InitAppLockNextListener implements View.OnClickListener {
    public final InitAppLockActivity activity;

    public InitAppLockNextListener(InitAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final InitAppLockActivity activity = this.activity;
        final HashSet selectedPackages = activity.adapter.selectedPackages;
        final Intent intent = new Intent(activity, InitLockPatternActivity.class);
        // The set travels through DataHolder under this key, not as an Intent extra, so the
        // pattern screen has to read this same key.
        DataHolder.getInstance().put(selectedPackages, "init_applock_pattern://selected_apps");
        activity.startActivity(intent);
        activity.finish();
    }
}
