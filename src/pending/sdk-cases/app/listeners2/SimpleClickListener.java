// Cases of app.listeners2.SimpleClickListener that serve only library internals (a settings-list click of ExoPlayer's player control view, an obfuscated copy), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// The default's body, removed by an earlier pass and put back here from the first commit: the app creates the listener only for kinds 0, 1 and 2 (the holder's default now just returns).

            default:
                com.google.android.exoplayer2.ui.d_2.f_2 holder = (com.google.android.exoplayer2.ui.d_2.f_2) obj;
                com.google.android.exoplayer2.ui.d_2 controlView = holder.this$0;
                // Positions 0 and 1 pass different fields with the same anchor; every other
                // position takes the dismiss path.
                int adapterPosition = holder.getAdapterPosition();
                View anchor = controlView.z;
                if (adapterPosition == 0) {
                    // Throws if the anchor is null.
                    anchor.getClass();
                    controlView.d(controlView.g, anchor);
                    return;
                } else if (adapterPosition == 1) {
                    anchor.getClass();
                    controlView.d(controlView.i, anchor);
                    return;
                } else {
                    controlView.k.dismiss();
                    return;
                }
