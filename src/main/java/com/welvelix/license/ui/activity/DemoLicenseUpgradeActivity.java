/*
 * Debug price list screen for licences. setupViews inflates the layout, adds a restore button to
 * the title bar, and puts the price adapter in a three-column list. It also wires the purchase and
 * manage-subscription buttons to the presenter. The presenter then drives showLoadingView,
 * onPriceListLoaded and showUpgradedView, which switch between the loading, price list and
 * upgraded views. onPriceListLoaded picks the selected sku, and updateSkuInfo fills the button and
 * tip texts from it. The sku config JSON comes from the launching intent.
 */
package com.welvelix.license.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.callback.CallbackAdapter;
import app.sheet.DialogClickListener;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter;

import fancysecurity.clean.battery.phonemaster.R;

import utils.DensityUtils;

import io.bidmachine.e1_2;

import java.util.ArrayList;

import logging.Logger;

import billing.QueryResult;
import billing.Sku;

import licenseui.ThreeColumnLayoutManager;

import pricelist.PriceListAdapter;
import grouped.SpacingDecoration;

import purchase.RestorePurchaseClickListener;

import licensecontract.LicenseUpgradeView;

import pricing.PriceFormatter;

import mvp.PresenterBinding;

@PresenterBinding(LicenseUpgradePresenter.class)
public class DemoLicenseUpgradeActivity extends BaseLicenseUpgradeActivity<LicenseUpgradeView> {
	public static final Logger LOGGER = new Logger("LicenseUpgradeActivity");

	public View loadingPriceView;
	public View upgradedView;
	public View priceListView;
	public TextView offerFullTipsText;
	public Button purchaseButton;
	public PriceListAdapter priceAdapter;
	public TextView claimText;
	public TitleBar titleBar;
	/**
	 * The purchase button ignores taps while this is null.
	 */
	public Sku currentSku;

	@Override
	public final String getSkuListConfigJson() {
		// A missing extra returns null, which makes the base onCreate throw.
		return getIntent().getStringExtra("sku_config_json");
	}

	@Override
	public final void setupViews() {
		setContentView(R.layout.activity_demo_license_upgrade);

		TitleBar titleBarView = (TitleBar) findViewById(R.id.title_bar);
		TitleBar.Configure configure = titleBarView.getConfigure();
		TitleBar.TitleButtonInfo restoreButtonInfo = new TitleBar.TitleButtonInfo();
		restoreButtonInfo.displayMode = 1;
		restoreButtonInfo.label = new TitleBar.ButtonLabel(R.string.btn_restore_purchased);
		restoreButtonInfo.listener = new RestorePurchaseClickListener(this);
		// This becomes a right-side title button: showLoadingView and showUpgradedView hide it,
		// and onPriceListLoaded shows it again.
		titleBarView.buttonItems.add(restoreButtonInfo);
		titleBarView.elevation = 0.0F;
		titleBarView.backgroundColor = ContextCompat.getColor(this, R.color.th_content_bg);
		titleBarView.titleTextColor = ContextCompat.getColor(this, R.color.th_text_primary);

		configure.showBackButton(true);
		configure.setBackButtonClickListener(new DialogClickListener(this, 1));
		// The licence debug screen: a tap on its title turns the demo mode on, so the prices show
		// even to a licensed user.
		configure.setTitleText("License Debug");
		titleBarView.titleClickListener = new CallbackAdapter(this);

		titleBarView.update();
		titleBar = titleBarView;

		loadingPriceView = findViewById(R.id.v_loading_price);
		upgradedView = findViewById(R.id.v_upgraded);

		priceListView = findViewById(R.id.price_list_view);
		priceAdapter = new PriceListAdapter(this, new e1_2(this));
		priceAdapter.setHasStableIds(true);

		ThinkRecyclerView upgradeOptionsRecyclerView = findViewById(R.id.rv_upgrade_options);
		upgradeOptionsRecyclerView.setHasFixedSize(true);

		ThreeColumnLayoutManager layoutManager = new ThreeColumnLayoutManager(this, 1, false);
		upgradeOptionsRecyclerView.setLayoutManager(layoutManager);

		// 10 dp converted to pixels sets the gap between sku items.
		int spaceMargin = DensityUtils.dpToPx(10F);

		SpacingDecoration skuItemSpacing = new SpacingDecoration(spaceMargin);

		upgradeOptionsRecyclerView.addItemDecoration(skuItemSpacing);

		upgradeOptionsRecyclerView.setAdapter(priceAdapter);

		offerFullTipsText = findViewById(R.id.tv_offer_full_tips);
		claimText = findViewById(R.id.tv_claim);
		purchaseButton = findViewById(R.id.btn_purchase);
		purchaseButton.setOnClickListener(view -> {
			if (currentSku == null) {
				return;
			}
			presenterDelegate.getPresenter().startPurchase(this, currentSku);
		});

		findViewById(R.id.btn_upgraded).setOnClickListener(new DialogClickListener(this, 1));

		View manageSubscriptionView = findViewById(R.id.tv_manage_subscription);
		manageSubscriptionView.setOnClickListener(view -> presenterDelegate.getPresenter().manageSubscription());
	}

	@Override
	public final void showLoadingView() {
		// Every other content view and the title bar's right buttons are hidden, so only the
		// loading indicator shows.
		loadingPriceView.setVisibility(View.VISIBLE);

		upgradedView.setVisibility(View.GONE);
		priceListView.setVisibility(View.GONE);
		claimText.setVisibility(View.GONE);
		titleBar.setRightButtonsVisible(false);
	}

	@Override
	public final void hideLoadingView() {
		loadingPriceView.setVisibility(View.GONE);
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public final void onPriceListLoaded(final ArrayList skuList, final QueryResult queryResult) {
		loadingPriceView.setVisibility(View.GONE);
		priceListView.setVisibility(View.VISIBLE);
		titleBar.setRightButtonsVisible(true);

		priceAdapter.skuList = skuList;
		priceAdapter.queryResult = queryResult;

		// The list and the query result are both replaced, so the whole adapter is refreshed at
		// once.
		priceAdapter.notifyDataSetChanged();

		// Pick the sku at the selected index of the query result, if any
		QueryResult adapterResult = priceAdapter.queryResult;
		// queryResult.count is used as the selected index, with -1 when there is no result; e.g.
		// count 1 with three skus selects the second sku, while count 3 with three skus selects
		// none and updateSkuInfo only logs.
		int selectedIndex = adapterResult != null ? adapterResult.count : -1;
		Sku selectedSku = null;
		if (selectedIndex >= 0) {
			ArrayList adapterSkuList = priceAdapter.skuList;
			if (adapterSkuList != null && adapterSkuList.size() > selectedIndex) {
				selectedSku = (Sku) adapterSkuList.get(selectedIndex);
			}
		}
		updateSkuInfo(selectedSku);
	}

	@SuppressLint("NotifyDataSetChanged")
	@Override
	public final void showUpgradedView() {
		// Clearing both adapter fields empties the price list before the upgraded view is shown.
		priceAdapter.skuList = null;
		priceAdapter.queryResult = null;
		priceAdapter.notifyDataSetChanged();

		upgradedView.setVisibility(View.VISIBLE);
		claimText.setVisibility(View.GONE);

		loadingPriceView.setVisibility(View.GONE);
		titleBar.setRightButtonsVisible(false);
	}

	public final void updateSkuInfo(Sku sku) {
		// A null sku leaves the button and tip texts as they were.
		if (sku == null) {
			LOGGER.d("updateClaimTv sku == null", null);
			return;
		}

		// Skus with a free trial get the free-trial label; every other sku gets the upgrade label.
		purchaseButton.setText(getString(sku.hasFreeTrial() ? R.string.try_for_free : R.string.upgrade_to_pro));

		String offerFullTips = PriceFormatter.getOfferFullTips(this, sku);
		// An empty tip hides its text view rather than showing a blank line; the claim text below
		// follows the same rule.
		if (!TextUtils.isEmpty(offerFullTips)) {
			offerFullTipsText.setVisibility(View.VISIBLE);
			offerFullTipsText.setText(offerFullTips);
		} else {
			offerFullTipsText.setVisibility(View.GONE);
		}

		String claimTips = PriceFormatter.getClaimText(this, sku);
		if (!TextUtils.isEmpty(claimTips)) {
			claimText.setVisibility(View.VISIBLE);
			claimText.setText(claimTips);
		} else {
			claimText.setVisibility(View.GONE);
		}
	}
}
