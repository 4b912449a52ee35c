/*
 * Presents a remove-ads upsell for a yearly subscription with a free trial, fed through the
 * license upgrade base class hooks: a SKU list config from remote config or a built-in default,
 * and a product list whose first item sets the button and claim text. Creating the screen writes
 * false to should_show_suggest_remove_ads in the main preferences. On finish, for a user that
 * ProUserChecker does not report as pro, it opens SuggestOneSaleActivity unless that screen's
 * shud_show_suggest_one_off_sale flag is already false. That flag becomes false once the sale
 * screen is created, so the sale follows this screen only until it has been shown.
 */
package fancy.lib.main.ui.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners2.ActivityClickListener;
import app.listeners2.ActivityFinishClickListener2;

import app.dispatch.StringUtils;
import app.monitor.ProUserChecker;
import app.remoteconfig.RemoteConfigManager2;

import billing.PriceCurrency;
import billing.PriceInfo;
import billing.QueryResult;
import billing.Sku;

import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import fancysecurity.clean.battery.phonemaster.R;

import java.net.URLDecoder;
import java.util.ArrayList;

import licensecontract.LicenseUpgradeView;

import pricing.PriceFormatter;

import mvp.PresenterBinding;

@PresenterBinding(LicenseUpgradePresenter.class)
public class SuggestRemoveAdsActivity extends BaseLicenseUpgradeActivity<LicenseUpgradeView> {
    /**
     * Zero doubles as the no-animation value for overridePendingTransition, the index of the first
     * SKU and the start offset of the text spans.
     */
    public static final int DEFAULT_VALUE = 0;

    public TextView claimView;
    public Button tryButton;

    public Sku currentProduct = null;

    @Override
    public final String getPurchaseScene() {
        return "SuggestRemoveAds";
    }

    @Override
    public final String getSkuListConfigJson() {
        // A non-empty remote value is URL-decoded; otherwise the default describes one yearly
        // subscription with a 3-day free trial.
        String iabProductItems = RemoteConfigManager2.getInstance().getString("PlayIabPromotionProductItems", null);
        if (TextUtils.isEmpty(iabProductItems)) {
            iabProductItems = "{\n" +
                    " \"iab_product_items\": [\n" +
                    "  {\n" +
                    "   \"iab_item_type\": \"subs\",\n" +
                    "   \"product_item_id\": \"subs.vip.1y.01\",\n" +
                    "   \"subscription_period\": \"1y\",\n" +
                    "   \"support_free_trial\": true,\n" +
                    "   \"free_trial_days\": 3\n" +
                    "  }\n" +
                    " ],\n" +
                    " \"recommended_iab_item_id\": \"subs.vip.1y.01\"\n" +
                    "}";
        } else {
            iabProductItems = URLDecoder.decode(iabProductItems);
        }
        return iabProductItems;
    }

    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_suggest_remove_ads);
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);

        Spanned spanned;
        // The description resource is parsed as HTML so that its markup is rendered as styled
        // text.
        spanned = Html.fromHtml(getString(R.string.desc_start_free_trial_no_color));
        tvDesc.setText(spanned);

        tryButton = (Button) findViewById(R.id.btn_try);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new ActivityClickListener(this, 0));

        tryButton.setOnClickListener(new ActivityFinishClickListener2(this, DEFAULT_VALUE));

        claimView = findViewById(R.id.tv_claim);
    }

    @Override
    public final void finish() {
        super.finish();
        // super.finish runs first, then the exit animation is turned off, and only then may the
        // follow-up screen be started from this activity.
        overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE);
        if (!ProUserChecker.isPro(this)) {
            SharedPreferences sharedPreferences =
                    getSharedPreferences("main", MODE_PRIVATE);
            // If the preferences cannot be read, this defaults to true so the sale screen is still
            // offered.
            boolean shouldShowSuggestOneSale = true;
            if (sharedPreferences != null) {
                shouldShowSuggestOneSale = sharedPreferences
                        .getBoolean("shud_show_suggest_one_off_sale", true);
            }
            if (shouldShowSuggestOneSale) {
                SuggestOneSaleActivity.start(this);
            }
        }
    }

    /**
     * This layout has no loading state, so both price hooks do nothing.
     */
    @Override
    public final void showPrices() {
    }

    @Override
    public final void hidePrices() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences =
                getSharedPreferences("main", MODE_PRIVATE);
        // Written on create, so the screen counts as shown as soon as it opens, whatever the user
        // does next.
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        // Record that this screen has been shown
        if (editor != null) {
            editor.putBoolean("should_show_suggest_remove_ads", false);
            editor.apply();
        }
    }

    @Override
    public final void onProductsLoaded(ArrayList skuList, QueryResult skuQueryResult) {

        // With no SKU, the button keeps its layout text and the claim line is left untouched.
        if (skuList.isEmpty()) {
            return;
        }

        currentProduct = (Sku) skuList.get(DEFAULT_VALUE);

        // A product without a trial, or a null first entry, gets the plain try_for_free label
        // instead.
        if (currentProduct != null && currentProduct.hasFreeTrial()) {

            PriceInfo priceInfo = currentProduct.getPriceInfo();
            PriceCurrency billingPeriod = currentProduct.getBillingPeriod();

            int freeTrialDays = currentProduct.getFreeTrialPeriodLength();
            // A trial product whose length is zero or less keeps the button's current text.
            if (freeTrialDays > DEFAULT_VALUE) {

                String freeTrialText = getString(R.string.days_trial, freeTrialDays);
                String price = getString(R.string.after_trial, PriceFormatter.formatPrice(this, billingPeriod, priceInfo.displayPrice));
                // The price line comes first and the trial length second, separated by a newline.
                String claimText = StringUtils.concat(price, "\n", freeTrialText);
                tryButton.setText(claimText);

                // Spans are set by index into this copy, which equals claimText, so price.length()
                // marks where the second line begins.
                SpannableStringBuilder spannableBuilder =
                        new SpannableStringBuilder(tryButton.getText().toString());
                ForegroundColorSpan foregroundSpan =
                        new ForegroundColorSpan(getColor(R.color.disable_mask));
                AbsoluteSizeSpan absoluteSizeSpanPrice =
                        new AbsoluteSizeSpan(16, true);
                AbsoluteSizeSpan absoluteSizeSpanTrialText =
                        new AbsoluteSizeSpan(11, true);
                // Example: a 20-character price line and a 10-character trial text give a
                // 31-character string. Offsets 0 to 20 get 16dp bold, and 20 to 31, the newline
                // plus the trial text, get 11dp in the disable_mask color. The true argument makes
                // the sizes dp.
                spannableBuilder.setSpan(absoluteSizeSpanPrice, DEFAULT_VALUE, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableBuilder.setSpan(absoluteSizeSpanTrialText, price.length(), claimText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableBuilder.setSpan(foregroundSpan, price.length(), claimText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), DEFAULT_VALUE, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tryButton.setText(spannableBuilder);
            }

        } else {
            tryButton.setText(R.string.try_for_free);
        }


        // This runs after both button branches, so a claim line can appear whether or not the
        // product has a trial.
        String roughlyPrice = PriceFormatter.getClaimText(this, currentProduct);
        if (!TextUtils.isEmpty(roughlyPrice)) {
            claimView.setVisibility(View.VISIBLE);
            claimView.setText(roughlyPrice);
        } else {
            claimView.setVisibility(View.INVISIBLE);
        }
    }

}
