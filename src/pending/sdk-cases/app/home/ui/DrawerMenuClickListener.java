// Cases of app.home.ui.DrawerMenuClickListener that serve only ad-SDK internals (a BidMachine native-ad privacy sheet click), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// The default, removed by an earlier pass and put back here from the first commit: the app creates the listener only for action 0.

import io.bidmachine.PrivacySheetData;
import io.bidmachine.nativead.view.NativeAdOverlayContainer;

			default:
				NativeAdOverlayContainer.a((PrivacySheetData) target, view);
				return;
