// Cases of app.remoteconfig.TaskRunnable that serve only ad-SDK internals (ironSource, InMobi), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Type 1 and the default, removed by an earlier pass and put back here from the first commit: the app posts only type 0.

import com.inmobi.media.K0;
import com.inmobi.media.S0;

            case 1:
                com.ironsource.lifecycle.b_2 e = (com.ironsource.lifecycle.b_2)this.target;
                com.ironsource.lifecycle.b_2.c(e);
                return;
            default:
                K0.a((S0)this.target);
                return;
