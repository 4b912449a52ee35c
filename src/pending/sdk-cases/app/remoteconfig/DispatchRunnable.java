// Cases of app.remoteconfig.DispatchRunnable that serve only ad-SDK internals (Vungle, BidMachine), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Type 1 and the default, removed by an earlier pass and put back here from the first commit: the app posts only type 0.

import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

            case 1:
                AnalyticsClient.a((VungleThreadPoolExecutor)this.target);
                return;
            default:
                FullScreenAd.k((FullScreenAd)this.target);
                return;
