// Cases of app.ui.handlers.PreviewRefreshRunnable that serve only ad-SDK internals (Unity Ads), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// The default, removed by an earlier pass and put back here from the first commit: the app posts only type 0.

import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

            default:
                BiddingBaseManager.c((BiddingBaseManager) target);
