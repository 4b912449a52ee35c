/*
 * Handles the native-ad load result for the advanced tools fragment in target: a loaded ad is
 * shown in the fragment's placeholder, and a failed load hides it. Both callbacks hide through a
 * ContainerHideCallback over that same placeholder.
 */
package com.applovin.impl.sdk.ad;

import android.view.ViewGroup;

import adconfig.NativeAdConfig;

import ads.AdManager;

import app.home.ui.AdvancedToolsFragment;
import app.home.ui.ContainerHideCallback;

/**
 * Merged native-ad listener. Kind 2: AdvancedToolsFragment's card, which shows the ad once it has
 * loaded and is hidden when there is none.
 */
public final class u_2 implements AdManager.AdLoadListener {
    public final Object target;
    public final int kind;

    public u_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onNativeAdLoaded() {
        AdvancedToolsFragment fragment = (AdvancedToolsFragment) target;
        // Loading may end after the fragment is detached or its ad handle is cleared; then nothing
        // is shown.
        if (fragment.getActivity() == null || fragment.nativeAdHandle == null) {
            return;
        }
        ViewGroup container = (ViewGroup) fragment.nativeAdPlaceholder;
        fragment.nativeAdHandle.showAd(container, NativeAdConfig.create(), "N_AdvancedTools",
                new ContainerHideCallback(fragment, container));
    }

    @Override
    public void onAdFailedToLoad() {
        AdvancedToolsFragment fragment = (AdvancedToolsFragment) target;
        new ContainerHideCallback(fragment, (ViewGroup) fragment.nativeAdPlaceholder).onHidden();
    }
}
