// Cases of app.ui.listeners.SwitchClickListener that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (Case 1: a track-selection click of the media3 player control view, androidx.media3.ui.c_2, a library internal.)

import m4.d0_2;
import m4.y_2;

            case 1:
                androidx.media3.ui.c_2 controlView = ((androidx.media3.ui.c_2.i_2) target).this$0$;

                y_2 player = controlView.h0;
                // 29 = command for setting track selection parameters
                if (player != null && player.isCommandAvailable(29)) {
                    d0_2 parameters = controlView.h0.getTrackSelectionParameters();
                    // 3 = TRACK_TYPE_TEXT
                    controlView.h0.f(parameters.a().b(3).d().a());

                    // Close dialog
                    controlView.k.dismiss();
                }
                break;
