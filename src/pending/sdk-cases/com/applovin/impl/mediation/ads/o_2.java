// Cases of com.applovin.impl.mediation.ads.o_2 that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (case 0 goes before case 1 of run(), default after it)

import com.inmobi.media.we_2;
import java.util.Map;

            case 0:
                MaxFullscreenAdImpl.n((MaxFullscreenAdImpl) target, (Long) argument);
                return;
            default:
                we_2.b((we_2) target, (Map) argument);
                return;
