// Cases of app.runnables.UrlHistoryInsertTask that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import android.content.Context;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.pf_2;

            default:
                // Any action other than 0 forwards target, arg and extra in this order, cast to
                // these types.
                pf_2.a((AdConfig.WebAssetCacheConfig) target, (pf_2) arg, (Context) extra);
                return;
