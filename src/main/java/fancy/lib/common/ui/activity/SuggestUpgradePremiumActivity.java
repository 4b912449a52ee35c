/*
 * Offers the premium upgrade on its own screen. The upgrade button opens AppLicenseUpgradeActivity
 * with the tag "SuggestUpgradePremium" and then finishes, so back from the upgrade screen does not
 * return here.
 */
package fancy.lib.common.ui.activity;

import android.os.Bundle;

import app.telsara.listener.FinishActivityClickListener;
import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;
import fancysecurity.clean.battery.phonemaster.R;
import presenter.BasePresenter2;

/**
 * Suggests the premium version: its button opens the upgrade screen, the close button closes it.
 */
public class SuggestUpgradePremiumActivity extends AppBaseActivity<BasePresenter2> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_upgrade_premium);
        findViewById(R.id.btn_upgrade).setOnClickListener(v -> {
            AppLicenseUpgradeActivity.start(this, "SuggestUpgradePremium");
            finish();
        });
        findViewById(R.id.btn_close).setOnClickListener(new FinishActivityClickListener(this, 1));
    }
}
