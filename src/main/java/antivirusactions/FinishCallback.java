package antivirusactions;

import android.app.Activity;

import fancy.lib.antivirus.ui.activity.AntivirusMainActivity;

import interstitial.InterstitialAdHelper;

/**
 * Closes the antivirus screen once its exit interstitial is closed or could not show.
 */
public final class FinishCallback implements InterstitialAdHelper.Callback {
    public final AntivirusMainActivity activity;

    public FinishCallback(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed(Activity ad, String adUnitId) {
        activity.finishDirectly();
    }

    @Override
    public void onAdFailed(Activity ad) {
        activity.finishDirectly();
    }
}
