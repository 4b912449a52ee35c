/*
 * Shows a one-time discounted yearly subscription offer by overriding hooks of the license upgrade
 * base class: the purchase scene name, a SKU list config read from remote config or a built-in
 * default, the hidePrices and showPrices toggles, and onProductsLoaded. The first loaded SKU fills
 * in the sale price, a struck-through original price computed from its discount, and an optional
 * claim line. Creating the screen writes false to the shud_show_suggest_one_off_sale flag in the
 * main preferences, and SuggestRemoveAdsActivity reads that flag before it launches this screen. A
 * back press opens a confirmation dialog instead of closing the screen, and opening and closing
 * both request no transition animation.
 */
package fancy.lib.main.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.applock.listener.ActivityActionClickListener2;

import app.listeners2.SuggestOneSaleClickListener;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.dispatch.InsetsConsentListener;
import app.remoteconfig.RemoteConfigManager2;

import billing.PriceCurrency;
import billing.PriceInfo;
import billing.QueryResult;
import billing.Sku;

import fancysecurity.clean.battery.phonemaster.R;

import utils.BitmapUtils;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

import logging.Logger;

import licensecontract.LicenseUpgradeView;

import pricing.PriceFormatter;

import mvp.PresenterBinding;

@PresenterBinding(LicenseUpgradePresenter.class)
public class SuggestOneSaleActivity extends BaseLicenseUpgradeActivity<LicenseUpgradeView> {
    /**
     * Zero serves as the animation resource value that turns off transitions in
     * overridePendingTransition and also as the index of the first SKU.
     */
    public static final int DEFAULT_VALUE = 0;
    private static final String tag = Logger.TAG;
    public TextView originalPriceView;
    public TextView priceView;
    public TextView claimView;
    public TextView discountText;
    public FlashButton tryButton;
    public View discountNumberLayout;
    public View loadingView;

    /**
     * Set from the first SKU in onProductsLoaded; it stays null until products arrive and also
     * when the returned list is empty.
     */
    public Sku currentProduct = null;

    @Override
    public final String getPurchaseScene() {
        return "SuggestOneSale";
    }

    @Override
    public final int getLayoutVariant() {
        return DEFAULT_VALUE;
    }

    @Override
    public final String getSkuListConfigJson() {
        // A non-empty remote value is URL-decoded and used as is; a missing or empty one falls
        // back to the built-in JSON, which has a single yearly subscription at a 0.75 discount.
        String iabProductItems = RemoteConfigManager2.getInstance().getString("PlayIabOneSaleProductItems", null);
        if (TextUtils.isEmpty(iabProductItems)) {
            return "{\n" +
                    " \"iab_product_items\": [\n" +
                    "  {\n" +
                    "   \"iab_item_type\": \"subs\",\n" +
                    "   \"product_item_id\": \"subs.vip.1y.05\",\n" +
                    "   \"subscription_period\": \"1y\",\n" +
                    "   \"support_free_trial\": false,\n" +
                    "   \"discount_percent\": 0.75\n" + // original price = price / (1 - discount_percent)
                    "  }\n" +
                    " ],\n" +
                    " \"recommended_iab_item_id\": \"subs.vip.1y.05\"\n" +
                    "}";
        } else {
            return URLDecoder.decode(iabProductItems);
        }
    }

    @Override
    public final void setupViews() {

        // The layout must be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_suggest_one_sale);

        discountText = findViewById(R.id.tv_discount);
        tryButton = findViewById(R.id.btn_try);
        discountNumberLayout = findViewById(R.id.ll_discount_number);
        loadingView = findViewById(R.id.v_loading_price);

        View ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new ActivityActionClickListener2(this, 1));

        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new com.facebook.login.e_2(this, 1));

        claimView = findViewById(R.id.tv_claim);
        priceView = findViewById(R.id.tv_price);
        originalPriceView = findViewById(R.id.tv_original_price);
        // The strike-through marks this view as the pre-discount price.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


    }

    @Override
    public final void finish() {
        super.finish();
        // Passing zero for both animations after super.finish removes the exit transition,
        // matching the suppressed transitions in onCreate and start.
        overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE);
    }

    @Override
    public final void showPrices() {
        // Reveals the prices and hides the loading indicator; hidePrices does the exact reverse.
        discountNumberLayout.setVisibility(View.VISIBLE);
        priceView.setVisibility(View.VISIBLE);
        originalPriceView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void hidePrices() {
        discountNumberLayout.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the space of the price rows, so the layout does not
        // shift when prices appear; only the discount badge collapses fully.
        priceView.setVisibility(View.INVISIBLE);
        originalPriceView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the enter animation is suppressed.
        overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE);
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences =
                getSharedPreferences("main", MODE_PRIVATE);
        // The flag is written as soon as the screen is created, not on purchase or close, so the
        // screen counts as shown even if the user leaves at once.
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        // Record that the one-off sale has been shown
        if (editor != null) {
            editor.putBoolean("shud_show_suggest_one_off_sale", false);
            editor.apply();
        }
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new SuggestOneSaleBackPressedCallback(true));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Passing false lets content draw behind the system bars; the listener set on v_root below
        // then receives the window insets.
        BitmapUtils.setDecorFitsSystemWindows(getWindow(), false);
        // Apply window insets to the root view
        View v = findViewById(R.id.v_root);
        InsetsConsentListener listener = new InsetsConsentListener();
        ViewCompat.setOnApplyWindowInsetsListener(v, listener);
    }

    @Override
    public final void onProductsLoaded(ArrayList skuList, QueryResult skuQueryResult) {
        // The try button is shown before the empty check, so it appears even when no SKU came
        // back; the price views then keep whatever state hidePrices or showPrices left them in.
        tryButton.setVisibility(View.VISIBLE);
        if (skuList.isEmpty()) {
            return;
        }

        // Only the first SKU is used; the default config lists a single item.
        currentProduct = (Sku) skuList.get(DEFAULT_VALUE);

        if (currentProduct != null) {

            PriceInfo priceInfo = currentProduct.getPriceInfo();

            PriceCurrency billingPeriod = currentProduct.getBillingPeriod();
            DecimalFormat df = new DecimalFormat("0.00");
            String displayPrice = PriceFormatter.formatPrice(this, billingPeriod, priceInfo.displayPrice);

            priceView.setText(displayPrice);

            double discountRate = currentProduct.discountPercent;
            // Fallback discount when the product has no discount offer
            if (!currentProduct.hasDiscountOffer()) discountRate = 0.2f;
            discountText.setText("-" + ((int) (100 * discountRate)));
            // Example: a value of 9.99 with a rate of 0.75 gives 9.99 / 0.25 = 39.96, shown with
            // the badge -75; the 0.2 fallback gives 12.4875, which is formatted as 12.49. The rate
            // must stay below 1 for a finite result.
            Double originalPrice = priceInfo.mValue / (1 - discountRate);
            // Built from the currency symbol and the raw numeric value rather than displayPrice,
            // then passed through the same period formatting as the sale price.
            String priceString = priceInfo.currencySymbol() + df.format(originalPrice);
            String formattedOriginalPrice =
                    PriceFormatter.formatPrice(this, billingPeriod, priceString);
            originalPriceView.setText(formattedOriginalPrice);

            String roughlyPrice =
                    PriceFormatter.getClaimText(this, currentProduct);
            // An empty claim hides the line with INVISIBLE, which keeps its space in the layout.
            if (!TextUtils.isEmpty(roughlyPrice)) {
                claimView.setVisibility(View.VISIBLE);
                claimView.setText(roughlyPrice);
            } else {
                claimView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Static so the framework can recreate the fragment after a configuration change. Continue has
     * no listener, while give up is handled by a SuggestOneSaleClickListener that holds this
     * fragment.
     */
    public static class ExitOfferDialogFragment extends ThinkDialogFragment.HostedDialogFragment<SuggestOneSaleActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_one_time_offer);
            builder.setMessage(R.string.dialog_msg_exit_one_time_offer);
            builder.setPositiveButton(R.string.th_continue, null, true);
            builder.setNegativeButton(R.string.give_up, new SuggestOneSaleClickListener(this));
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            // Dialog buttons exist only once the dialog is shown, which is why the give up color
            // is set here after super.onStart. The null check skips the recoloring when the
            // fragment has no context.
            Context context = getContext();
            if (context != null) {
                AlertDialog dialog = (AlertDialog) getDialog();
                Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

    /** Back asks before leaving the offer, as the close button does. */
    public class SuggestOneSaleBackPressedCallback extends OnBackPressedCallback {
        public SuggestOneSaleBackPressedCallback(boolean enabled) {
            super(enabled);
        }

        @Override
        public final void handleOnBackPressed() {
            // Each back press creates a new fragment instance and shows it under a fixed tag.
            new ExitOfferDialogFragment().showSafely(SuggestOneSaleActivity.this, "ConfirmExitOneTimeOfferDialogFragment");
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SuggestOneSaleActivity.class);
        // Starting an activity from a non-activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK; an activity caller instead gets its transition set to
        // none.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            ((Activity) context).overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE);
        }
        context.startActivity(intent);
    }

}
