/*
 * Runs the license test actions picked from a list in the license developer screen. Only the
 * second argument, the option id, chooses the action. Ids 2 to 5 open purchase and sale screens
 * with the activity as context. Id 1 clears the stored purchase record. Any other id is ignored.
 */
package app.developer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import jm.AppContext;
import fancy.lib.main.ui.activity.ChristmasSaleActivity;
import fancy.lib.main.ui.activity.SuggestOneSaleActivity;
import fancy.lib.main.ui.activity.SuggestRemoveAdsActivity;
import fancy.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import listitem.ThinkItem.LockResultListener;
import io.LicenseManager;
import mo.PreferenceService;
import app.remoteconfig.RemoteConfigManager2;

import java.net.URLDecoder;

public final class LicenseTestListener implements LockResultListener {
    public final LicenseDeveloperActivity activity;

    public LicenseTestListener(LicenseDeveloperActivity licenseDeveloperActivity) {
        this.activity = licenseDeveloperActivity;
    }

    @Override
    public final void onOptionSelected(int i, int i2) {
        // Option ids: 1 clears the purchase, 2 opens the one-sale screen, 3 the Christmas sale
        // screen (launched with false), 4 the remove-ads suggestion, and 5 the demo upgrade
        // screen. The first argument is never read.
        if (i2 != 1) {
            Context context = this.activity;
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return;
                        }
                        Intent intent = new Intent(context, DemoLicenseUpgradeActivity.class);
                        // The SKU list for the demo upgrade screen comes from the
                        // "PlayIabProductItems" remote config value, URL-decoded. If that value is
                        // empty or missing, a built-in JSON default is used instead. The default
                        // has four items (monthly, three-month and yearly subscriptions plus a
                        // lifetime purchase) and recommends the yearly one.
                        String n = RemoteConfigManager2.getInstance().getString("PlayIabProductItems", null);
                        intent.putExtra("sku_config_json", TextUtils.isEmpty(n) ? "{\n  \"iab_product_items\": [\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"subs.vip.1m.01\",\n      \"subscription_period\": \"1m\"\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"subs.vip.3m.01\",\n      \"subscription_period\": \"3m\",\n      \"discount_percent\": 0.35\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"subs.vip.1y.01\",\n      \"subscription_period\": \"1y\",\n      \"support_free_trial\": true,\n      \"free_trial_days\": 3,\n      \"discount_percent\": 0.7\n    },\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"iap.vip.lifetime.01\",\n      \"discount_percent\": 0.75\n    }\n  ],\n  \"recommended_iab_item_id\": \"subs.vip.1y.01\"\n}" : URLDecoder.decode(n));
                        context.startActivity(intent);
                        return;
                    }
                    context.startActivity(new Intent(context, SuggestRemoveAdsActivity.class));
                    return;
                }
                ChristmasSaleActivity.launch(context, false);
                return;
            }
            SuggestOneSaleActivity.start(context);
            return;
        }
        // Option 1 clears both the purchase data for the "default" key and the saved
        // "previous_active_purchase_data_default" preference, so both records are wiped together.
        LicenseManager.getInstance().getClass();
        LicenseManager.setPurchaseData("default", null);
        PreferenceService.instance.setString(AppContext.context, "previous_active_purchase_data_default", null);
    }


}
