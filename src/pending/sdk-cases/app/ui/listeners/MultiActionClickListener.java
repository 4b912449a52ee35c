// Cases of app.ui.listeners.MultiActionClickListener that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (Case 1: a track-selection click of the media3 player control view, androidx.media3.ui.c_2, a library internal.)

import io.bidmachine.R;

import m4.d0_2;
import m4.y_2;

            case 1:
                androidx.media3.ui.c_2 controlView = ((androidx.media3.ui.c_2.a_2) target).this$0$;
                y_2 player = controlView.h0;
                // 29 = command for setting track selection parameters
                if (player != null && player.isCommandAvailable(29)) {
                    // Reached only when a player exists and accepts the command; otherwise the
                    // dialog stays open.
                    d0_2 parameters = controlView.h0.getTrackSelectionParameters();
                    y_2 player2 = controlView.h0;
                    // 1 = TRACK_TYPE_AUDIO
                    player2.f(parameters.a().b(1).f(1).a());
                    androidx.media3.ui.c_2.g_2 settingsAdapter = controlView.f;
                    String autoText = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Slot 1 of the adapter's text array gets the localized auto label before the
                    // dialog closes.
                    settingsAdapter.j[1] = autoText;
                    controlView.k.dismiss();
                }
                break;
