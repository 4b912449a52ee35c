/*
 * Only kind 0 acts; every other kind returns without effect.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.view.View;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;
import fancy.lib.main.ui.activity.ChristmasSaleActivity;

/**
 * Kind 0 buys the selected product on ChristmasSaleActivity.
 */
public final class SaleClickListener implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback owner;

    public SaleClickListener(KeyEvent.Callback callback, int i) {
        kind = i;
        owner = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChristmasSaleActivity christmasSaleActivity = (ChristmasSaleActivity) owner;
                // With no product selected there is nothing to buy, so the general upgrade screen
                // opens, tagged ChristmasSale, and this screen closes.
                if (christmasSaleActivity.selectedProduct == null) {
                    AppLicenseUpgradeActivity.start(christmasSaleActivity, "ChristmasSale");
                    christmasSaleActivity.finish();
                    return;
                }
                // The purchase goes through the presenter held by the activity's presenter
                // delegate.
                christmasSaleActivity.presenterDelegate.getPresenter().purchase(christmasSaleActivity.selectedProduct);
                return;
            // The first commit's default ran a BidMachine view internal (src/pending/sdk-cases).
            default:
                return;
        }
    }
}
