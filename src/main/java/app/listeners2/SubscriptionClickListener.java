/*
 * Kind 0 casts the owner to AppLicenseUpgradeActivity and kind 1 to TelsaRaGuideActivity; a
 * mismatched owner fails the cast, and other kinds do nothing.
 */
package app.listeners2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaGuideActivity;

import utils.BitmapUtils;

import logging.Logger;

/**
 * Shared listener: kind 0 opens subscription management, 1 closes the guide.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public SubscriptionClickListener(Object obj, int i) {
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
                Logger logger2 = BitmapUtils.LOG;
                // The VIEW intent hands the store's subscriptions page to whatever app resolves
                // it, and the upgrade screen stays open behind it.
                appLicenseUpgradeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                // break reaches the end of the method, the same as return in the other branches.
                break;
            case 1:
                TelsaRaGuideActivity telsaRaGuideActivity = (TelsaRaGuideActivity) obj;
                Logger logger3 = TelsaRaGuideActivity.LOG;
                telsaRaGuideActivity.finish();
                return;
            // The first commit's default (a player view internal) is in src/pending/sdk-cases.
            default:
                return;
        }
    }
}
