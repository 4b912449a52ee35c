/*
 * Price list screen for purchases that need a signed-in account. It reports the LOGIN licence
 * scene and turns the two login-related restore and pay failures into a toast plus a login step,
 * leaving every other failure to the base class. An already-purchased result opens a dialog
 * carrying the account. From that dialog the user can open another page, or log in with a chosen
 * account through the activity's presenter.
 */
package com.welvelix.license.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import fancysecurity.clean.battery.phonemaster.R;

import feature.FeatureManager;

import licensecontract.AccountLicensePresenter;
import licensecontract.AccountLicenseView;

import licensedialog.LicenseDialogs;

import billing.LicenseScene;

import billing.RestoreError;

import navigation.PageNavigator;

/**
 * 需要登录账号的价格列表页
 */
public abstract class BaseAccountLicenseUpgradeActivity<P extends AccountLicensePresenter> extends BaseLicenseUpgradeActivity<P> implements AccountLicenseView {

    @Override
    public final LicenseScene getLicenseScene() {
        return LicenseScene.LOGIN;
    }

    @Override
    public final void showAlreadyPurchasedDialog(String account) {
        AlreadyPurchasedDialogFragment fragment = new AlreadyPurchasedDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        fragment.setArguments(bundle);
        fragment.showSafely(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    @Override
    public final void onRestoreFailed(RestoreError restoreError) {
        // A missing token starts login, and an invalid token asks the presenter to log in with no
        // account; any other error goes to the base handling.
        if (restoreError == RestoreError.NO_USER_TOKEN) {
            Toast.makeText(getApplicationContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
            startLogin();
        } else if (restoreError == RestoreError.USER_TOKEN_INVALID) {
            Toast.makeText(getApplicationContext(), R.string.login_invalid, Toast.LENGTH_SHORT).show();
            presenterDelegate.getPresenter().loginWithAccount(null);
        } else {
            super.onRestoreFailed(restoreError);
        }
    }

    @Override
    public final void onPayFailed(int errorCode) {
        // Codes 5 and 6 get the same toast and next step as NO_USER_TOKEN and USER_TOKEN_INVALID
        // in onRestoreFailed; any other code falls through to the base pay-failed toast.
        if (errorCode == 5) {
            Toast.makeText(this, getString(R.string.please_login_first), Toast.LENGTH_LONG).show();
            startLogin();
        } else if (errorCode == 6) {
            Toast.makeText(this, getString(R.string.login_invalid), Toast.LENGTH_LONG).show();
            presenterDelegate.getPresenter().loginWithAccount(null);
        } else {
            super.onPayFailed(errorCode);
        }
    }
    public static class AlreadyPurchasedDialogFragment extends LicenseDialogs.ActionDialogFragment {

        @Override
        public final void onPositiveClick() {
            FragmentActivity activity = getActivity();
            // The activity is null once the fragment is detached, and with the feature disabled
            // the positive button does nothing.
            if (activity == null || !FeatureManager.isEnabled()) {
                return;
            }
            PageNavigator.open(activity);
        }

        @Override
        public final void onAccountSelected(String account) {
            // The cast assumes the dialog is only shown by this activity type, as
            // showAlreadyPurchasedDialog does.
            BaseAccountLicenseUpgradeActivity activity = (BaseAccountLicenseUpgradeActivity) getActivity();
            if (activity == null) {
                return;
            }
            AccountLicensePresenter presenter = (AccountLicensePresenter) activity.presenterDelegate.getPresenter();
            presenter.loginWithAccount(account);
        }
    }
}
