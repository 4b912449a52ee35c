package antivirusactions;

import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * The title bar's back button of the antivirus screen acts as the back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final AntivirusMainActivity activity;

    public BackClickListener(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
