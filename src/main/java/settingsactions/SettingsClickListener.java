/*
 * Opens the antivirus settings screen when the antivirus screen's title bar settings button is
 * tapped, starting it from the activity given to the constructor.
 */
package settingsactions;

import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.antivirus.ui.activity.AntivirusMainActivity;
import fancy.lib.antivirus.ui.activity.AntivirusSettingsActivity;

/**
 * The settings button of the antivirus screen's title bar opens the antivirus settings.
 */
public final class SettingsClickListener implements TitleBar.ButtonClickListener {
    public final AntivirusMainActivity activity;

    public SettingsClickListener(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AntivirusSettingsActivity.class));
    }
}
