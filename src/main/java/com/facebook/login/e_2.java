package com.facebook.login;

import android.app.Activity;
import android.view.View;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;
import fancy.lib.main.ui.activity.SuggestOneSaleActivity;

/**
 * Merged click listener: kind 1 is SuggestOneSaleActivity's try button, which buys the offered
 * product (or, with none priced, opens the full upgrade screen); kind 4 closes the target
 * activity.
 */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                SuggestOneSaleActivity activity = (SuggestOneSaleActivity) target;
                if (activity.currentProduct == null) {
                    AppLicenseUpgradeActivity.start(activity, "SuggestOneSale");
                    activity.finish();
                    return;
                }
                activity.presenterDelegate.getPresenter().purchase(activity.currentProduct);
                return;
            default:
                ((Activity) target).finish();
        }
    }
}
