/*
 * Long-press handler on AboutActivity that opens the developer screen directly once the door flag
 * is set, and otherwise shows the password prompt dialog.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import fancy.lib.main.ui.activity.AboutActivity;
import fancy.lib.main.ui.activity.developer.DeveloperActivity;

import counter.CountRange;

public final class DeveloperPanelLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public DeveloperPanelLongClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = AboutActivity.initialValue;
        AboutActivity aboutActivity = this.activity;
        Context applicationContext = aboutActivity.getApplicationContext();
        // Debug mode supplies the default, so in that mode the developer screen opens even if the
        // flag was never written.
        boolean defaultOpened = CountRange.isDebugMode();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("main", 0);
        if (sharedPreferences != null
                ? sharedPreferences.getBoolean("developer_door_opened", defaultOpened)
                : defaultOpened) {
            aboutActivity.startActivity(new Intent(aboutActivity, DeveloperActivity.class));
            aboutActivity.finish();
            return true;
        }
        new AboutActivity.DoorPromptDialogFragment().showDialog(aboutActivity, "developerPanelConfirmDialog");
        // Both paths return true, which consumes the long press so no click follows it.
        return true;
    }
}
