package com.applovin.impl.sdk.ad;

import android.view.View;

import app.home.ui.HomeFragment;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;

/**
 * Title bar button listener; kind picks the screen it belongs to.
 */
public final class o_2 implements TitleBar.ButtonClickListener {
    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The home page's premium button opens the upgrade screen.
        HomeFragment fragment = (HomeFragment) target;
        if (fragment.getContext() != null) {
            AppLicenseUpgradeActivity.start(fragment.getContext(), "HomeTitleBar");
        }
    }
}
