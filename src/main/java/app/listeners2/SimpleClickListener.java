/*
 * Each kind casts the owner to a different activity, so the owner must match its kind or the cast
 * throws ClassCastException; unknown kinds do nothing.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;
import fancy.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaGuideActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import logging.Logger;

/**
 * Shared listener: kinds 0 and 1 close their screens, 2 goes from the guide to the main screen.
 */
public final class SimpleClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for AppLicenseUpgradeActivity, 1 for MiscInfoDebugActivity
     * and 2 for TelsaRaGuideActivity.
     */
    public final int kind;
    /**
     * The screen the click acts on, typed as Object because each kind expects a different class.
     */
    public final Object owner;

    public SimpleClickListener(Object obj, int i) {
        kind = i;
        owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object obj = owner;
        switch (i) {
            case 0:
                AppLicenseUpgradeActivity appLicenseUpgradeActivity = (AppLicenseUpgradeActivity) obj;
                Logger logger = AppLicenseUpgradeActivity.sLogger;
                appLicenseUpgradeActivity.finish();
                return;
            case 1:
                MiscInfoDebugActivity miscInfoDebugActivity = (MiscInfoDebugActivity) obj;
                Logger logger2 = MiscInfoDebugActivity.LOG;
                miscInfoDebugActivity.finish();
                return;
            case 2:
                TelsaRaGuideActivity telsaRaGuideActivity = (TelsaRaGuideActivity) obj;
                Logger logger3 = TelsaRaGuideActivity.LOG;
                telsaRaGuideActivity.getClass();
                Intent intent = new Intent(telsaRaGuideActivity, TelsaRaMainActivity.class);
                telsaRaGuideActivity.startActivity(intent);
                // The guide finishes after starting TelsaRaMainActivity, so back from the main
                // screen does not return to the guide.
                telsaRaGuideActivity.finish();
                return;
            // The first commit's default (a player view internal) is in src/pending/sdk-cases.
            default:
                return;
        }
    }
}
