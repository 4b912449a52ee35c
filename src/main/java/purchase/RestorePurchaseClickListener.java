/*
 * Forwards a title-bar button click to restorePurchase on the presenter of the upgrade activity
 * given at construction.
 */
package purchase;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;

/**
 * The "restore purchase" button of an upgrade screen.
 */
public final class RestorePurchaseClickListener implements TitleBar.ButtonClickListener {
    public final BaseLicenseUpgradeActivity<?> activity;

    public RestorePurchaseClickListener(BaseLicenseUpgradeActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Fetched at click time, so a presenter created after this listener is still reached.
        activity.presenterDelegate.getPresenter().restorePurchase();
    }
}
