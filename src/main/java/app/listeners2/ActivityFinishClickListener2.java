/*
 * Routes a click to one of three screen actions, chosen by the kind passed with the activity. Kind
 * 0 either buys the remove-ads product or opens the license upgrade screen. Kind 1 closes a
 * RecentAppMainActivity, and any other kind closes a PrepareScanJunkActivity. Each branch casts
 * the stored activity, so kind and activity class must agree.
 */
package app.listeners2;

import android.view.View;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;
import fancy.lib.main.ui.activity.SuggestRemoveAdsActivity;
import fancy.lib.recentapp.ui.activity.RecentAppMainActivity;

import logging.Logger;

public final class ActivityFinishClickListener2 implements View.OnClickListener {


    public final int kind;
    public final PresentableBaseActivity activity;

    public ActivityFinishClickListener2(PresentableBaseActivity presentableBaseActivity, int i) {
        kind = i;
        activity = presentableBaseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SuggestRemoveAdsActivity suggestRemoveAdsActivity = (SuggestRemoveAdsActivity) activity;
                // With no product loaded there is nothing to buy, so the user is sent to the
                // upgrade screen, tagged "SuggestRemoveAds" as the source, and this screen is
                // closed.
                if (suggestRemoveAdsActivity.currentProduct == null) {
                    AppLicenseUpgradeActivity.start(suggestRemoveAdsActivity, "SuggestRemoveAds");
                    suggestRemoveAdsActivity.finish();
                    return;
                } else {
                    // A product is present, so the purchase goes through the presenter and the
                    // screen stays open.
                    suggestRemoveAdsActivity.presenterDelegate.getPresenter().purchase(suggestRemoveAdsActivity.currentProduct);
                    return;
                }
            case 1:
                RecentAppMainActivity recentAppMainActivity = (RecentAppMainActivity) activity;
                int defaultValue = RecentAppMainActivity.DEFAULT_VALUE;
                recentAppMainActivity.finish();
                return;
            // Every kind other than 0 and 1 lands here, not only 2.
            default:
                PrepareScanJunkActivity prepareScanJunkActivity = (PrepareScanJunkActivity) activity;
                Logger logger = PrepareScanJunkActivity.logger;
                prepareScanJunkActivity.finish();
                return;
        }
    }
}
