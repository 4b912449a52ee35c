package com.welvelix.license.ui.activity;

import android.view.View;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import billing.PriceCurrency;
import billing.PriceInfo;
import billing.QueryResult;
import billing.Sku;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;

import licensecontract.LicenseUpgradeView;

import pricing.PriceFormatter;

/**
 * Base of the sale screens that share the sale layout: it shows the default product list's
 * recommended product with its price, billing period, discount and struck-through pre-discount
 * price, and its try button buys that product. Subclasses look up their own extras in setupViews.
 */
public abstract class LicenseUpgradeActivity extends BaseLicenseUpgradeActivity<LicenseUpgradeView> {

    public Sku selectedProduct;

    public TextView priceView;
    public TextView unitView;
    public TextView discountView;
    public TextView originalPriceView;
    public View loadingPriceView;

    {
        // BaseLicenseUpgradeActivity.onCreate calls setupViews, which expects the sale layout.
        // Context-available listeners run at the start of onCreate, after AppCompat's own set-up.
        addOnContextAvailableListener(context -> {
            setContentView(R.layout.activity_license_upgrade_sale);
            priceView = findViewById(R.id.tv_price);
            unitView = findViewById(R.id.tv_unit);
            discountView = findViewById(R.id.tv_discount);
            originalPriceView = findViewById(R.id.tv_original_price);
            loadingPriceView = findViewById(R.id.v_loading_price);
            // The presenter ignores a null product, so taps before the prices arrive do nothing.
            findViewById(R.id.btn_try).setOnClickListener(v -> presenterDelegate.getPresenter().purchase(selectedProduct));
        });
    }

    @Override
    public String getSkuListConfigJson() {
        return AppLicenseUpgradeActivity.defaultSkuListConfigJson();
    }

    @Override
    public void hidePrices() {
        priceView.setVisibility(View.INVISIBLE);
        originalPriceView.setVisibility(View.INVISIBLE);
        loadingPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPrices() {
        priceView.setVisibility(View.VISIBLE);
        originalPriceView.setVisibility(View.VISIBLE);
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public void onProductsLoaded(ArrayList skuList, QueryResult queryResult) {
        if (skuList.isEmpty()) {
            return;
        }
        // The result's count is the recommended product's index.
        selectedProduct = (Sku) skuList.get(queryResult.count);
        PriceInfo priceInfo = selectedProduct.getPriceInfo();
        PriceCurrency period = selectedProduct.getBillingPeriod();
        priceView.setText(priceInfo.displayPrice);
        // A one-time product has no billing period and no unit.
        unitView.setText(period == null ? "" : "/ " + PriceFormatter.formatPeriod(this, period));
        // Without a discount offer, 20% is shown, as on the other sale screens.
        double discountPercent = selectedProduct.hasDiscountOffer() ? selectedProduct.discountPercent : 0.2f;
        discountView.setText("-" + (int) (discountPercent * 100) + "%");
        double originalPrice = priceInfo.mValue / (1 - discountPercent);
        originalPriceView.setText(priceInfo.currencySymbol() + new DecimalFormat("0.00").format(originalPrice));
    }
}
