/*
 * Loading contract for interstitial, banner and rewarded ads. Each call takes a Context, the ad
 * request and a handler for that format. Banner loading also takes the target BannerView with a
 * width and height.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import scarmodel.AdRequest2;

public interface ScarAdLoader {
    void loadInterstitial(Context context, AdRequest2 request, ScarInterstitialAdHandler handler);

    void loadBanner(Context context, BannerView bannerView, AdRequest2 request, int width, int height, ScarBannerAdHandler handler);

    void loadRewarded(Context context, AdRequest2 request, ScarRewardedAdHandler handler);
}
