// Cases of app.runnables.TabUpdateTask that serve only media player internals (app.playback.PlaybackController/PlaybackEvent), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Default case: no app file posts a kind other than 0.

import app.playback.PlaybackController;
import app.playback.model.PlaybackEvent;
			default:
				((PlaybackController) first).dispatchEvent(
						(PlaybackEvent) second, false);
				break;
