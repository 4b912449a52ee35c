/*
 * Base price list activity for the upgrade screens. onCreate registers an activity-result
 * launcher, lets the subclass build its views, then asks the presenter to load skus from JSON the
 * subclass supplies. The other methods are callbacks the presenter drives. They show progress
 * dialogs under fragment tags that the matching dismiss methods look up, and error dialogs whose
 * positive button closes the screen. Toasts cover network, restore, pay and licence changes.
 * Subclasses supply setupViews and getSkuListConfigJson, and may override the already-purchased,
 * restore and pay handlers.
 */
package com.welvelix.license.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;
import io.bidmachine.c1_2;

import billing.LicenseChangeType;

import billing.BillingError;
import billing.RestoreError;

import licensecontract.LicenseUpgradeView;
import licensecontract.LicenseUpgradeView2;

import licensedialog.LicenseDialogs;

import licenseui.DismissClickListener;
import licenseui.ResumeLicenseClickListener;

/**
 * 价格列表页
 */
public abstract class BaseLicenseUpgradeActivity<P extends LicenseUpgradeView> extends ThemedBaseActivity<P> implements LicenseUpgradeView2 {

	public static final int NO_VALUE = 0;

	public ActivityResultLauncher<Intent> activityResultLauncher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Activity Result API requires registration before the activity is started, so it
		// happens during onCreate.
		activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new c1_2(this));

		// Views are built before the sku load, so callbacks the load triggers, such as showing the
		// loading view, find the subclass's views in place.
		setupViews();

		String skuListJsonString = getSkuListConfigJson();
		// Null or empty JSON aborts creation with an exception instead of loading an empty list.
		if (TextUtils.isEmpty(skuListJsonString)) {
			throw new IllegalArgumentException("No sku list config json.");
		}

		presenterDelegate.getPresenter().loadSkuList(skuListJsonString, true);
	}

	public abstract void setupViews();

	public abstract String getSkuListConfigJson();

	@Override
	public final void showBillingErrorDialog(BillingError billingError) {
		// Only an unavailable billing service gets its own dialog; every other billing error shows
		// the price-load failure dialog, and both close the screen from their positive button.
		if (billingError == BillingError.BILLING_SERVICE_UNAVAILABLE) {
			new BillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
		} else {
			new PriceFailedDialogFragment().showSafely(this, "GPPriceLaidFailedDialogFragment");
		}
	}

	@Override
	public final void showPreparingPurchaseDialog() {
		// The tag check keeps a repeated call from stacking a second dialog;
		// dismissPreparingPurchaseDialog removes the dialog by this same tag.
		if (getSupportFragmentManager().findFragmentByTag("PreparingPurchaseDialogFragment") != null) {
			return;
		}
		Context applicationContext = getApplicationContext();
		ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
		parameter.message = applicationContext.getString(R.string.loading);
		parameter.title = null;
		ProgressDialogFragment fragment = new ProgressDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("parameter", parameter);
		fragment.setArguments(bundle);
		fragment.listener = null;
		fragment.showSafely(this, "PreparingPurchaseDialogFragment");
	}

	@Override
	public final void showConfirmingPurchaseDialog() {
		// Same duplicate guard as the preparing dialog, under its own tag, which
		// dismissConfirmingPurchaseDialog uses.
		if (getSupportFragmentManager().findFragmentByTag("ConfirmingPurchaseDialogFragment") != null) {
			return;
		}
		Context applicationContext = getApplicationContext();
		ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
		parameter.message = applicationContext.getString(R.string.loading);
		parameter.title = null;
		ProgressDialogFragment fragment = new ProgressDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("parameter", parameter);
		fragment.setArguments(bundle);
		fragment.listener = null;
		fragment.showSafely(this, "ConfirmingPurchaseDialogFragment");
	}

	@Override
	public final void onLicenseDowngraded(String downgradedAccount, LicenseChangeType licenseChangeType) {
		Toast.makeText(this, fancysecurity.clean.battery.phonemaster.R.string.license_downgraded, Toast.LENGTH_LONG).show();
		// The downgrade toast always shows; the resume prompt only follows for
		// SUBS_TO_FREE_PAUSED.
		if (licenseChangeType == LicenseChangeType.SUBS_TO_FREE_PAUSED) {
			showLicensePausedDialog(downgradedAccount);
		}
	}

	@Override
	public final void showLicensePausedDialog(String account) {
		// Not cancelable, so the user has to choose resume or cancel explicitly.
		Dialog dialog = new AlertDialog.Builder(this)
			.setCancelable(false)
			.setMessage(fancysecurity.clean.battery.phonemaster.R.string.dialog_message_license_paused_to_resume)
			.setPositiveButton(fancysecurity.clean.battery.phonemaster.R.string.dialog_button_resume, new ResumeLicenseClickListener(this, account))
			.setNegativeButton(R.string.cancel, new DismissClickListener())
			.create();
		dialog.setOwnerActivity(this);
		dialog.show();
	}

	@Override
	public final void dismissPreparingPurchaseDialog() {
		LicenseDialogs.dismissDialog(this, "PreparingPurchaseDialogFragment");
	}

	@Override
	public final void dismissConfirmingPurchaseDialog() {
		LicenseDialogs.dismissDialog(this, "ConfirmingPurchaseDialogFragment");
	}

	@Override
	public void showAlreadyPurchasedDialog(String account) {
		// The base class only shows a toast; BaseAccountLicenseUpgradeActivity replaces it with a
		// dialog.
		Toast.makeText(this, getString(fancysecurity.clean.battery.phonemaster.R.string.dialog_message_already_purchase_iab_license), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void showRefreshingLicenseDialog() {
		Context applicationContext = getApplicationContext();
		ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
		parameter.message = applicationContext.getString(R.string.loading);
		parameter.title = null;
		ProgressDialogFragment fragment = new ProgressDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("parameter", parameter);
		fragment.setArguments(bundle);
		fragment.listener = null;
		fragment.showSafely(this, "refreshing_license");
	}

	@Override
	public final void dismissRefreshingLicenseDialog() {
		LicenseDialogs.dismissDialog(this, "refreshing_license");
	}

	@Override
	public final void showNetworkErrorToast() {
		Toast.makeText(getApplicationContext(), getString(fancysecurity.clean.battery.phonemaster.R.string.msg_network_error), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void showLicenseUpgradedToast() {
		Toast.makeText(getApplicationContext(), getString(fancysecurity.clean.battery.phonemaster.R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
	}

	@Override
	public String getPurchaseScene() {
		String source = getIntent().getStringExtra("purchase_scene");
		// The scene is tagged with the launching extra, e.g. "settings" gives "default_settings";
		// a missing or empty extra gives plain "default".
		return TextUtils.isEmpty(source) ? "default" : ("default_" + source);
	}

	@Override
	public final void showNoProPurchasedToast() {
		Toast.makeText(getApplicationContext(), fancysecurity.clean.battery.phonemaster.R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final Context getContext() {
		return this;
	}

	@Override
	public void onRestoreFailed(RestoreError restoreError) {
		// BILLING_SERVICE_AVAILABLE opens the billing-unavailable dialog, and every other error
		// gets the generic restore-failed toast.
		if (restoreError == RestoreError.BILLING_SERVICE_AVAILABLE) {
			new BillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
		} else {
			Toast.makeText(getApplicationContext(), fancysecurity.clean.battery.phonemaster.R.string.restore_failed, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPayFailed(int errorCode) {
		// The error code is not used here; the account subclass branches on it before falling back
		// to this toast.
		Toast.makeText(getApplicationContext(), getString(fancysecurity.clean.battery.phonemaster.R.string.pay_failed), Toast.LENGTH_SHORT).show();
	}

	public static class PriceFailedDialogFragment extends LicenseDialogs.BasePriceLoadFailedDialogFragment {

		@Override
		public final void onPositiveClick() {
			Activity activity = getActivity();
			if (activity == null) {
				return;
			}

			// The positive button of the price-load failure dialog closes the price screen.
			activity.finish();
		}
	}

	public static class BillingUnavailableDialogFragment extends LicenseDialogs.BaseBillingUnavailableDialogFragment {
		@Override
		public final void onPositiveClick() {
			Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			// The positive button of the billing-unavailable dialog also closes the screen.
			activity.finish();
		}
	}
}
