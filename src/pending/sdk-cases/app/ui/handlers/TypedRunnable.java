// Cases of app.ui.handlers.TypedRunnable that serve only ad-SDK internals (ironSource, InMobi), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Cases 1, 2, 6 and 7, removed by an earlier pass and put back here from the first commit: no app file posts them.

import com.inmobi.media.H7;
import com.inmobi.media.d2_2;
import com.inmobi.media.ub;
import com.ironsource.l9_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

            case 1:
                LevelPlayNativeAd.f((LevelPlayNativeAd) target, (AdInfo) argument);
                return;


            case 2:
                l9_2.b((l9_2) target, (IronSourceError) argument);
                return;

            case 6:
                H7.a((d2_2) target, (H7) argument);
                return;


            case 7:
                ub.a((i30.Callback) target, (ub) argument);
                return;
