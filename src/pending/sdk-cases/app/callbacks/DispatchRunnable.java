// Cases of app.callbacks.DispatchRunnable that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (case 0 of run(), before the default case)

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;

            case 0:
                LevelPlayNativeAd.e((LevelPlayNativeAd)target, (IronSourceError)arg);
                return;
