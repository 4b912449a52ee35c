// Cases of app.ui.handlers.CancelCompressionRunnable that serve only ad-SDK internals (AppLovin, ironSource, InMobi), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Cases 1, 2 and the default, removed by an earlier pass and put back here from the first commit: no app file posts them.

import com.applovin.impl.m3_2;
import com.inmobi.media.J4;

            case 1:
                ((m3_2) target).h();
                return;


            case 2:
                com.ironsource.lifecycle.b_2.a((com.ironsource.lifecycle.b_2) target);
                return;

            default:
                J4.a((J4) target);
