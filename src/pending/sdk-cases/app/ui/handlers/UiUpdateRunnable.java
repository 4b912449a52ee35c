// Cases of app.ui.handlers.UiUpdateRunnable that serve only ad-SDK internals (Unity Ads), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Case 1, removed by an earlier pass and put back here from the first commit: no app file posts it.

import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;

			case 1: {
				ShowOperationState.d((ShowOperationState) target, (UnityAds.UnityAdsShowCompletionState) extra);
				break;
			}
