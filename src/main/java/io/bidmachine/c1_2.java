package io.bidmachine;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welvelix.license.ui.activity.BaseLicenseUpgradeActivity;

/**
 * Result of a screen an upgrade screen opened: when it went through, the price list is loaded
 * again, as the purchases may have changed.
 */
public final class c1_2 implements ActivityResultCallback<ActivityResult> {
    public final BaseLicenseUpgradeActivity<?> activity;

    public c1_2(BaseLicenseUpgradeActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.presenterDelegate.getPresenter().loadSkuList(activity.getSkuListConfigJson(), true);
        }
    }
}
