// Cases of app.ui.handlers.DelayedActionRunnable that serve only ad-SDK internals (ironSource, Unity Ads banner, InMobi), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Cases 1, 2 and the default, removed by an earlier pass and put back here from the first commit: no app file posts them.

import com.inmobi.media.G1;
import com.ironsource.i6_2;
import com.unity3d.services.banners.BannerView;

            case 1: {
                i6_2 ironSourceTarget = (i6_2) target;
                i6_2.J(ironSourceTarget);
                return;
            }
            case 2: {
                BannerView bannerView = (BannerView) target;
                BannerView.a(bannerView);
                return;
            }

            default: {
                G1 g1 = (G1) target;
                G1.a(g1);
                return;
            }
