/*
 * Presents a Christmas discount offer for a subscription and lets the user buy it or leave through
 * a confirmation dialog. The product list comes from a remote config JSON string, URL-decoded,
 * with a built-in single yearly subscription as the fallback. Views bound in setupViews are reused
 * by the price loading toggles, by onCreate for the close button insets, and by showSkuList.
 * showSkuList fills the price, discount, struck-through original price, button text and claim line
 * from the chosen product. Each open that does not come from a notification stores the current
 * time under last_show_christmas_sale_time.
 */
package fancy.lib.main.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.facebook.appevents.z_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import app.listeners2.SaleClickListener;
import app.listeners2.InsetsMarginListener;
import app.listeners2.ChristmasSaleDialogClickListener;

import app.applock.listener.ActivityClickListener2;

import fancysecurity.clean.battery.phonemaster.R;

import utils.BitmapUtils;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

import billing.PriceCurrency;
import billing.PriceInfo;
import billing.QueryResult;
import billing.Sku;

import app.dispatch.StringUtils;
import pricing.PriceFormatter;
import app.remoteconfig.RemoteConfigManager2;
import mvp.PresenterBinding;
import licensecontract.LicenseUpgradeView;

@PresenterBinding(LicenseUpgradePresenter.class)
public class ChristmasSaleActivity extends BaseLicenseUpgradeActivity<LicenseUpgradeView> {
    /**
     * Returned as the upgrade type and passed to the try button's click listener.
     */
    public static final int UNUSED_INDEX = 0;

    /**
     * Product picked in showSkuList; stays null until a non-empty list arrives.
     */
    @Nullable
    public Sku selectedProduct = null;

    public View discountNumberLayout;
    public TextView priceView;
    public TextView discountView;
    public TextView originalPriceView;
    public FlashButton tryButton;
    public TextView claimView;
    public View loadingPriceView;
    public ImageView closeButton;

    /**
     * The boolean is read back in onCreate to decide whether this open is recorded. A context that
     * is not an Activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is added, as startActivity
     * requires it from such a context.
     */
    public static void launch(Context context, boolean isJumpFromNotification) {
        Intent intent = new Intent(context, ChristmasSaleActivity.class);
        intent.putExtra("intent_key_jump_from_notification", isJumpFromNotification);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public final String getPurchaseScene() {
        return "ChristmasSale";
    }

    @Override
    public final int getUpgradeType() {
        return UNUSED_INDEX;
    }

    @Override
    public final String getSkuListConfigJson() {
        // A null default means a missing key falls through to the built-in JSON below; a present
        // value is URL-decoded before use, so the remote string is expected to be percent-encoded.
        String jsonString = RemoteConfigManager2.getInstance().getString("PlayIabChristmasProductItems", null);
        if (TextUtils.isEmpty(jsonString)) {
            return "{\n" +
                    " \"iab_product_items\": [\n" +
                    "  {\n" +
                    "   \"iab_item_type\": \"subs\",\n" +
                    "   \"product_item_id\": \"subs.vip.1y.04\",\n" +
                    "   \"subscription_period\": \"1y\"\n" +
                    "  }\n" +
                    " ],\n" +
                    " \"recommended_iab_item_id\": \"subs.vip.1y.04\"\n" +
                    "}";
        }

        return URLDecoder.decode(jsonString);
    }

    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_christmas_sale);

        discountNumberLayout = findViewById(R.id.ll_discount_number);

        priceView = findViewById(R.id.tv_price);
        discountView = findViewById(R.id.tv_discount);
        originalPriceView = findViewById(R.id.tv_original_price);
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        claimView = findViewById(R.id.tv_claim);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new ActivityClickListener2(this, 1));
        tryButton = findViewById(R.id.btn_try);
        tryButton.setFlashEnabled(true);
        tryButton.setOnClickListener(new SaleClickListener(this, UNUSED_INDEX));

        loadingPriceView = findViewById(R.id.v_loading_price);
    }

    @Override
    public final void endLoadingPrice() {
        // Undoes startLoadingPrice: the discount row comes back from GONE, the price views from
        // INVISIBLE, and the loading view is taken out of the layout.
        discountNumberLayout.setVisibility(View.VISIBLE);
        priceView.setVisibility(View.VISIBLE);
        originalPriceView.setVisibility(View.VISIBLE);
        loadingPriceView.setVisibility(View.GONE);
    }

    @Override
    public final void startLoadingPrice() {
        // Price views go INVISIBLE rather than GONE so they keep their space and the layout does
        // not shift when prices arrive; only the discount row is fully removed.
        discountNumberLayout.setVisibility(View.GONE);
        priceView.setVisibility(View.INVISIBLE);
        originalPriceView.setVisibility(View.INVISIBLE);
        loadingPriceView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BitmapUtils.setFitsSystemWindows(getWindow(), false);

        // closeButton is read right after super.onCreate, so setupViews must already have bound it
        // by then. The params and their starting top margin are handed to the insets listener so
        // it can adjust the margin from that base.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        int originalTopMargin = layoutParams.topMargin;
        final View rootView = getWindow().getDecorView();
        InsetsMarginListener insetsMarginListener = new InsetsMarginListener(this, layoutParams, originalTopMargin);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsMarginListener);

        // Back is always intercepted, since the callback is created enabled, and shows the exit
        // confirmation instead of closing the screen directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                int unusedIndex = ChristmasSaleActivity.UNUSED_INDEX;
                new ExitConfirmDialog().showSafely(ChristmasSaleActivity.this, "ConfirmExitDiscountDialogFragment");
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            boolean fromNotification = intent.getBooleanExtra("intent_key_jump_from_notification", false);
            // Opens from a notification are not recorded; other opens overwrite the stored time in
            // the shared "main" preferences.
            if (!fromNotification) {
                long currentTime = System.currentTimeMillis();
                SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putLong("last_show_christmas_sale_time", currentTime);
                    editor.apply();
                }
            }
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A second insets listener is attached to the content root after creation, separate from
        // the one on the decor view.
        final View rootView = findViewById(R.id.v_root);
        z_2 onApplyWindowInsetsListener = new z_2();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, onApplyWindowInsetsListener);
    }

    @Override
    public final void showSkuList(ArrayList skuList, QueryResult result) {
        // An empty list returns at once and leaves every view as it was.
        if (skuList.isEmpty()) {
            return;
        }

        // result.count serves as the index of the default product, so it must lie inside skuList.
        int defaultIndex = result.count;
        selectedProduct = (Sku) skuList.get(defaultIndex);
        PriceInfo priceInfo = selectedProduct.getPriceInfo();
        DecimalFormat df = new DecimalFormat("0.00");
        PriceCurrency billingPeriod = selectedProduct.getBillingPeriod();

        String priceStr = PriceFormatter.formatPrice(this, billingPeriod, priceInfo.displayPrice);
        priceView.setText(priceStr);
        double discountPercent = selectedProduct.discountPercent;
        // Without a discount offer a fixed 20% is assumed, so a struck-through higher price is
        // still shown.
        if (!selectedProduct.hasDiscountOffer()) {
            discountPercent = 0.2f;
        }
        // The cast truncates to a whole percent: 0.2 shows as -20%, 0.255 as -25%.
        discountView.setText("-" + (int)(discountPercent * 100) + "%");
        // Back-calculates the pre-discount price: a value of 16.0 at 0.2 gives 16.0 / 0.8 = 20.0,
        // shown as the currency symbol plus 20.00 through the two-decimal format.
        double originalPrice = priceInfo.mValue / (1 - discountPercent);
        String originalPriceStr = PriceFormatter.formatPrice(this, billingPeriod, priceInfo.currencySymbol() + df.format(originalPrice));
        originalPriceView.setText(originalPriceStr);

        // When a trial exists but its length is not positive, the button text is left as it was.
        if (selectedProduct != null && selectedProduct.hasFreeTrial()) {
            int days = selectedProduct.getFreeTrialPeriodLength();
            if (days > 0) {
                String trialDays = getString(R.string.days_trial, days);
                String descTrialDays = getString(R.string.desc_price_trail,
                        PriceFormatter.formatPrice(this, billingPeriod, priceInfo.displayPrice));

                String upgradeButtonDesc = StringUtils.concat(trialDays, "\n", descTrialDays);
                tryButton.setText(upgradeButtonDesc);

                // The span ranges assume the button text equals upgradeButtonDesc with trialDays
                // at its start: the first line becomes 18dp bold, and the newline plus price
                // description become 10dp.
                Spannable spannable = new SpannableStringBuilder(tryButton.getText().toString());
                spannable.setSpan(new AbsoluteSizeSpan(18, true), 0, trialDays.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new AbsoluteSizeSpan(10, true), trialDays.length(), upgradeButtonDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, trialDays.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tryButton.setText(spannable);
            }
        } else {
            tryButton.setText(getString(R.string.upgrade_now));
        }

        String priceDescString = PriceFormatter.getPriceDescription(this, selectedProduct);

        if (!TextUtils.isEmpty(priceDescString)) {
            claimView.setVisibility(View.VISIBLE);
            claimView.setText(priceDescString);
        } else {
            // INVISIBLE keeps the claim line's space, so the layout stays put when there is no
            // description.
            claimView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exit confirmation hosted by the sale activity; the give-up button's action is delegated to
     * ChristmasSaleDialogClickListener.
     */
    public static class ExitConfirmDialog extends ThinkDialogFragment.HostedDialogFragment<ChristmasSaleActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_exit_christmas_discount);
            builder.setMessage(R.string.dialog_msg_exit_christmas_discount);
            builder.setNegativeButton(R.string.not_now, null, true);
            builder.setPositiveButton(R.string.give_up, new ChristmasSaleDialogClickListener(this));
            return builder.create();
        }

        /**
         * AlertDialog buttons can be fetched only once the dialog is shown, which DialogFragment
         * does in super.onStart, so the color is set here and not in onCreateDialog.
         * requireNonNull fails fast if the fragment holds no dialog.
         */
        @Override
        public final void onStart() {
            super.onStart();

            Context context = getContext();
            if (context != null) {
                Dialog dialog = getDialog();
                Objects.requireNonNull(dialog);
                ((AlertDialog) dialog).getButton(-2).setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }
}
