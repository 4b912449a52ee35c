// Cases of app.dispatch2.DispatchRunnable that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (cases 0 and 1 go before case 2 of run(); case 3 and the default case after it)

import com.inmobi.media.V8;
import com.ironsource.jb_2;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;

import io.bidmachine.rendering.ad.view.AdView;

         case 0:
            InterstitialAdLoader.b((jb_2)this.target);
            break;
         case 1:
            com.applovin.impl.adview.a_2.l((com.applovin.impl.adview.a_2)this.target);
            break;

         case 3:
            V8.z((V8)this.target);
            break;
         // Any kind other than 0 to 3 lands here, so the target must then be an AdView.
         default:
            AdView.u((AdView)this.target);
