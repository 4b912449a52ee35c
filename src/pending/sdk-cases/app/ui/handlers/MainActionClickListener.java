// Cases of app.ui.handlers.MainActionClickListener that serve only ad-SDK internals (InMobi), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Case 3, removed by an earlier pass and put back here from the first commit: no app file creates the listener for it.

import com.inmobi.media.A2;

            case 3: {
                A2.a((A2) this.target, view);
                return;
            }
