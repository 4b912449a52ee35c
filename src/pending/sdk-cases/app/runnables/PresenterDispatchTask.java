// Cases of app.runnables.PresenterDispatchTask that serve only ad-SDK callback internals (app.ads.AdCallbackHelper/AdCallbackTarget, app.ads.model.AdEvent), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Default case: no app file posts a kind other than 0, 1 and 2.

import app.ads.AdCallbackHelper;
import app.ads.AdCallbackTarget;
import app.ads.model.AdEvent;
			default:
				AdCallbackTarget target = (AdCallbackTarget) first;
				AdEvent event = (AdEvent) second;
				AdCallbackHelper.dispatch(target.callback, event);
				break;

// Removed by an earlier pass, put back from the first commit:
import app.player.PlayerImpl;
import app.video.VideoEventDispatcher;
			case 3: {
				VideoEventDispatcher dispatcher = (VideoEventDispatcher) first;
				Exception error = (Exception) second;
				PlayerImpl.ComponentListener listener = dispatcher.listener;
				listener.owner.analyticsCollector.onVideoCodecError(error);
			}
				break;
