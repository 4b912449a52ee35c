// Cases of app.listeners2.SubscriptionClickListener that serve only library internals (a track-selection click of ExoPlayer's player control view, an obfuscated copy), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// The default's body, removed by an earlier pass and put back here from the first commit: the app creates the listener only for kinds 0 and 1 (the holder's default now just returns).

import player.PlaybackController;

import selection.TrackSelectionConfig;

            default:
                com.google.android.exoplayer2.ui.d_2 controlView = ((com.google.android.exoplayer2.ui.d_2.i_2) obj).this$0$;
                PlaybackController player = controlView.h0;
                // Without a player the click is ignored and the menu stays open.
                if (player != null) {
                    TrackSelectionConfig trackSelectionParameters = player.getTrackSelectionParameters();
                    // Rebuilds the current parameters with type 3 cleared, applies them, then
                    // closes the menu.
                    controlView.h0.applyTrackSelection(trackSelectionParameters.toBuilder().clearTrackType(3).withDefaults().build());
                    controlView.k.dismiss();
                    return;
                }
                return;
