/*
 * A long press ends the disguise lock guide: it may open the disguise lock screen, then records
 * that the guide was shown and finishes the guide.
 */
package app.applock.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import fancy.lib.applock.ui.activity.DisguiseLockActivity;
import fancy.lib.applock.ui.activity.DisguiseLockGuideActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class DisguiseLockGuideLongClickListener implements View.OnLongClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseLockGuideLongClickListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        DisguiseLockGuideActivity disguiseLockGuideActivity = this.activity;
        // Only when shouldOpenDisguiseAfterDone is set is the disguise lock screen started, with a
        // toast naming the feature unless has_shown_break_in_alert_permission_guide is true.
        if (disguiseLockGuideActivity.shouldOpenDisguiseAfterDone) {
            disguiseLockGuideActivity.startActivity(new Intent(disguiseLockGuideActivity, DisguiseLockActivity.class));
            SharedPreferences sharedPreferences = disguiseLockGuideActivity.getSharedPreferences("app_lock", 0);
            // Mode 0 is MODE_PRIVATE; a null preferences object counts like an unset flag, so the
            // toast is shown.
            if (sharedPreferences == null ? true : !sharedPreferences.getBoolean("has_shown_break_in_alert_permission_guide", false)) {
                Toast.makeText(disguiseLockGuideActivity, disguiseLockGuideActivity.getString(R.string.toast_disguise_lock_enabled, disguiseLockGuideActivity.getString(R.string.title_disguise)), 0).show();
            }
        }
        // shown_disguise_lock_guide is written on every long press, whether or not the disguise
        // screen was opened.
        SharedPreferences sharedPreferences2 = disguiseLockGuideActivity.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor editor = sharedPreferences2 == null ? null : sharedPreferences2.edit();
        if (editor != null) {
            editor.putBoolean("shown_disguise_lock_guide", true);
            editor.apply();
        }
        disguiseLockGuideActivity.finish();
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
