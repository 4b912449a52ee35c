// Cases of app.ui.handlers.ProgressListRunnable that serve only ad-SDK internals (ironSource), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// The default, removed by an earlier pass and put back here from the first commit: the app posts only kind 0.

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

            default: {
                LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd) target;
                AdInfo adInfo = (AdInfo) data;
                LevelPlayNativeAd.d(levelPlayNativeAd, adInfo);
                return;
            }
