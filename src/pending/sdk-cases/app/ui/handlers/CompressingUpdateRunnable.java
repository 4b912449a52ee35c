// Cases of app.ui.handlers.CompressingUpdateRunnable that serve only ad-SDK internals (ironSource), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Case 1, removed by an earlier pass and put back here from the first commit: no app file posts it.

import com.ironsource.l9_2;

            case 1:
                l9_2.f((l9_2) target);
                return;
