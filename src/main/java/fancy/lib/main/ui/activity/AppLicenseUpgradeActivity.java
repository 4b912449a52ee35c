/*
 * Shows the upgrade-to-premium screen on top of the license base class and its
 * LicenseUpgradePresenter. setupViews builds the views, and the view callbacks showLoading,
 * hideLoading, showProducts and showUpgradedState switch between a price spinner, the product list
 * and an already-upgraded panel. showProducts gives the products to ProductAdapter and preselects
 * one by the index in the query result; that product then sets the purchase button label, the
 * details line and the claim text. When a non-pro user presses back, a confirm dialog is shown,
 * and when a non-pro user finishes the screen, the one-off sale screen is opened.
 */
package fancy.lib.main.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import adapter.ProductAdapter;

import host.PresenterHost;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import billing.QueryResult;
import billing.Sku;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import grouped.SpacingDecoration;

import dialogs.ConfirmExitClickListener;

import fancysecurity.clean.battery.phonemaster.R;

import licensecontract.LicenseUpgradeView;

import app.listeners2.AppLicenseUpgradeExitClickListener;
import app.listeners2.AppLicenseUpgradePurchaseClickListener;
import app.listeners2.LazyMediaValue;
import app.listeners2.LicenseInsetsListener;
import app.listeners2.NonScrollableLinearLayoutManager;
import app.listeners2.SimpleClickListener;
import app.listeners2.SubscriptionClickListener;

import logging.Logger;

import app.monitor.ProUserChecker;

import mvp.PresenterBinding;

import pricing.PriceFormatter;

import purchase.RestorePurchaseClickListener;

import app.remoteconfig.RemoteConfigManager2;

import utils.BitmapUtils;
import utils.DensityUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * The annotation names LicenseUpgradePresenter as the presenter bound to this screen.
 */
@PresenterBinding(LicenseUpgradePresenter.class)
public class AppLicenseUpgradeActivity extends BaseLicenseUpgradeActivity<LicenseUpgradeView> implements PresenterHost {
    public static final Logger sLogger = new Logger("AppLicenseUpgradeActivity");
    /**
     * Set by showProducts. It stays null until products arrive, and is null when the query result
     * index is out of range.
     */
    public Sku mSelectedSku;
    public ProductAdapter mProductAdapter;
    public TextView mPurchaseDetailsTextView;
    public FlashButton mPurchaseFlashButton;
    public View mLoadingPriceView;
    public View mUpgradeOptionsView;
    public ThinkRecyclerView mUpgradeOptionsRecyclerView;
    public TextView mClaimTextView;
    public View mUpgradedView;
    public TitleBar mTitleBar;

    public static void start(Context context, String purchaseScene) {
        Intent intent = new Intent(context, AppLicenseUpgradeActivity.class);
        intent.putExtra("purchase_scene", purchaseScene);
        // Starting an activity from a non-Activity context, such as an application or service,
        // requires FLAG_ACTIVITY_NEW_TASK, the value added here; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    @Override
    public final int getUpgradeScene() {
        return 0;
    }

    @Override
    public final String getSkuListConfigJson() {
        // Uses the same remote-config list, with the same built-in fallback, as
        // defaultSkuListConfigJson.
        return defaultSkuListConfigJson();
    }

    /** The product list of the sale screens that show the default products. */
    public static String defaultSkuListConfigJson() {
        String string = RemoteConfigManager2.getInstance().getString("PlayIabProductItems", null);
        // A missing or empty remote value falls back to the built-in list. That list has three
        // subscriptions (1 month, 3 months and 1 year, the yearly one with a 3-day free trial)
        // plus one lifetime in-app item, and marks the yearly one as recommended.
        if (TextUtils.isEmpty(string)) {
            return "{\n  \"iab_product_items\": [\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"subs.vip.1m.01\",\n      \"subscription_period\": \"1m\"\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"subs.vip.3m.01\",\n      \"subscription_period\": \"3m\",\n      \"discount_percent\": 0.35\n    },\n    {\n      \"iab_item_type\": \"subs\",\n      \"product_item_id\": \"subs.vip.1y.01\",\n      \"subscription_period\": \"1y\",\n      \"support_free_trial\": true,\n      \"free_trial_days\": 3,\n      \"discount_percent\": 0.7\n    },\n    {\n      \"iab_item_type\": \"iap\",\n      \"product_item_id\": \"iap.vip.lifetime.01\",\n      \"discount_percent\": 0.75\n    }\n  ],\n  \"recommended_iab_item_id\": \"subs.vip.1y.01\"\n}";
        }
        // The remote value is decoded as URL-encoded text using the platform default charset; for
        // example "%7B" becomes "{".
        return URLDecoder.decode(string);
    }

    @Override
    public final void setupViews() {
        setContentView(R.layout.activity_upgrade_license);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        TitleBar.ButtonItem restoreButton = new TitleBar.ButtonItem();
        restoreButton.displayMode = 1;
        restoreButton.label = new TitleBar.ButtonText(R.string.btn_restore_purchased);
        restoreButton.listener = new RestorePurchaseClickListener(this);
        titleBar.buttonItems.add(restoreButton);
        titleBar.elevation = 0.0F;
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        configure.setOverlayMode(true);
        titleBar.titleTextColor = ContextCompat.getColor(titleBar.getContext(), R.color.white);
        configure.setBackListener(new AppLicenseUpgradeExitClickListener(this));
        // rebuild() runs after both the direct field writes and the configure calls, so the bar is
        // rebuilt with all of them.
        titleBar.rebuild();
        // Kept so that showLoading and showUpgradedState can toggle the bar's right button.
        this.mTitleBar = titleBar;
        this.mUpgradeOptionsView = findViewById(R.id.ll_upgrade_options);
        this.mLoadingPriceView = findViewById(R.id.v_loading_price);
        this.mUpgradedView = findViewById(R.id.v_upgraded);
        this.mClaimTextView = (TextView) findViewById(R.id.tv_claim);
        this.mUpgradeOptionsRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_upgrade_options);
        this.mPurchaseDetailsTextView = (TextView) findViewById(R.id.tv_details);
        this.mPurchaseFlashButton = (FlashButton) findViewById(R.id.btn_purchase);
        // Tells RecyclerView that adapter changes do not change the list's own size, so it can
        // skip relayout of its parent.
        this.mUpgradeOptionsRecyclerView.setHasFixedSize(true);
        findViewById(R.id.btn_upgraded).setOnClickListener(new SimpleClickListener(this, 0));
        findViewById(R.id.tv_manage_subscription).setOnClickListener(new SubscriptionClickListener(this, 0));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed.
        NonScrollableLinearLayoutManager nonScrollableLinearLayoutManager = new NonScrollableLinearLayoutManager(this, 1, false);
        this.mUpgradeOptionsRecyclerView.setLayoutManager(nonScrollableLinearLayoutManager);
        // Puts 8 dp between product rows, converted to pixels.
        this.mUpgradeOptionsRecyclerView.addItemDecoration(new SpacingDecoration(DensityUtils.dpToPx(8.0f)));
        ProductAdapter productAdapter = new ProductAdapter(this, new LazyMediaValue(this));
        this.mProductAdapter = productAdapter;
        // Stable ids require ProductAdapter to return a fixed id for each product. This lets
        // notifyDataSetChanged in showProducts keep each row view matched to its product.
        productAdapter.setHasStableIds(true);
        this.mUpgradeOptionsRecyclerView.setAdapter(this.mProductAdapter);
        this.mPurchaseFlashButton.setFlashEnabled(true);
        this.mPurchaseFlashButton.setOnClickListener(new AppLicenseUpgradePurchaseClickListener(this));
    }

    public static class ConfirmExitDialogFragment extends ThinkDialogFragment.HostedDialogFragment<AppLicenseUpgradeActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.title_confirm_exit_license_upgrade);
            builder.setMessage(R.string.msg_confirm_exit_license_upgrade);
            builder.setPositiveButton(R.string.th_continue, null, true);
            // Only the negative (abort) button gets a listener here; the positive continue button
            // has none.
            builder.setNegativeButton(R.string.abort_confirm_exit_license_upgrade, new ConfirmExitClickListener(this, 1));
            return builder.create();
        }
    }

    @Override
    public final void finish() {
        // super.finish() runs first, so the sale screen is started while this screen is already
        // closing.
        super.finish();
        if (!ProUserChecker.isProUser(this)) {
            SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
            // The flag defaults to true, and a null preferences object also counts as true. So a
            // non-pro user with no stored flag always gets the one-off sale screen after leaving.
            if (sharedPreferences != null ? sharedPreferences.getBoolean("shud_show_suggest_one_off_sale", true) : true) {
                SuggestOneSaleActivity.start(this);
            }
        }
    }

    @Override
    public final void hideLoading() {
        // 8 is View.GONE.
        this.mLoadingPriceView.setVisibility(8);
    }

    @Override
    public final void showLoading() {
        // 0 is VISIBLE and 8 is GONE: the spinner shows, the upgraded panel and claim text are
        // removed, and the title bar's right button is shown again.
        this.mLoadingPriceView.setVisibility(0);
        this.mUpgradedView.setVisibility(8);
        this.mClaimTextView.setVisibility(8);
        this.mTitleBar.setRightButtonVisible(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Zero resources turn off the enter transition animation.
        overridePendingTransition(0, 0);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                AppLicenseUpgradeActivity appLicenseUpgradeActivity = AppLicenseUpgradeActivity.this;
                // Pro users leave at once; all other users must confirm through
                // ConfirmExitDialogFragment.
                if (ProUserChecker.isProUser(appLicenseUpgradeActivity)) {
                    appLicenseUpgradeActivity.finish();
                } else {
                    new ConfirmExitDialogFragment().showSafely(appLicenseUpgradeActivity, "ConfirmExitLicenseUpgradeDialogFragment");
                }
            }
        });
        BitmapUtils.setLightStatusBar(getWindow(), false);
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        View findViewById = findViewById(R.id.v_root);
        LicenseInsetsListener listener = new LicenseInsetsListener();
        // LicenseInsetsListener handles the window insets for the root view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById, listener);
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void showProducts(ArrayList arrayList, QueryResult queryResult) {
        this.mLoadingPriceView.setVisibility(8);
        this.mUpgradeOptionsView.setVisibility(0);
        ProductAdapter productAdapter = this.mProductAdapter;
        productAdapter.products = arrayList;
        productAdapter.queryResult = queryResult;
        // queryResult is dereferenced here, so it must not be null. Its count is the index of the
        // product to preselect.
        productAdapter.count = queryResult.count;
        productAdapter.notifyDataSetChanged();
        ProductAdapter productAdapter2 = this.mProductAdapter;
        QueryResult queryResult2 = productAdapter2.queryResult;
        Sku sku = null;
        // -1 means there is no index. For example, four products with count 2 select the third
        // product, while count 4 or -1 leaves sku null.
        int i = queryResult2 != null ? queryResult2.count : -1;
        if (i >= 0 && productAdapter2.products != null && productAdapter2.products.size() > i) {
            sku = (Sku) productAdapter2.products.get(i);
        }
        this.mSelectedSku = sku;
        // With a null sku both updates return at once, leaving the button, details and claim as
        // they were.
        updatePurchaseInfo(sku);
        updateClaimView(sku);
    }

    @Override
    public final void showUpgradedState() {
        this.mLoadingPriceView.setVisibility(8);
        this.mUpgradedView.setVisibility(0);
        this.mUpgradeOptionsView.setVisibility(8);
        // Hides the same title-bar right button that showLoading makes visible.
        this.mTitleBar.setRightButtonVisible(false);
    }

    public final void updateClaimView(Sku sku) {
        String str;
        if (sku == null) {
            return;
        }
        str = PriceFormatter.formatClaim(this, sku);
        // An empty or null claim makes the view INVISIBLE (4) instead of GONE. That keeps its
        // space, so the layout below does not shift.
        if (!TextUtils.isEmpty(str)) {
            this.mClaimTextView.setVisibility(0);
            this.mClaimTextView.setText(str);
            return;
        }
        this.mClaimTextView.setVisibility(4);
    }

    public final void updatePurchaseInfo(Sku sku) {
        String formatDetails;
        if (sku == null) {
            return;
        }
        // Free-trial products get the trial label with the trial length; for example, a 3-day
        // trial formats days_trial with 3. All other products get upgrade_to_pro.
        String string = !sku.hasFreeTrial() ? getString(R.string.upgrade_to_pro) : getString(R.string.days_trial, Integer.valueOf(sku.getFreeTrialPeriodLength()));
        this.mPurchaseFlashButton.setText(string);
        formatDetails = PriceFormatter.formatDetails(this, sku);
        // As with the claim, empty details hide the text as INVISIBLE rather than GONE.
        if (!TextUtils.isEmpty(formatDetails)) {
            this.mPurchaseDetailsTextView.setVisibility(0);
            this.mPurchaseDetailsTextView.setText(formatDetails);
        } else {
            this.mPurchaseDetailsTextView.setVisibility(4);
        }
    }
}
