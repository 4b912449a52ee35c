// Cases of app.loader.InitRunnable that serve only ad-SDK and library internals (Lottie, ironSource, Unity Ads, InMobi), left out of the build (README, Left out).
// Moved here verbatim; they go back when that code joins.
// Cases 0 (Lottie composition task), 1 (ironSource), 2 (Unity Ads) and default (InMobi): no app file posts them.

import java.lang.ref.WeakReference;
import com.inmobi.media.D8;
import com.ironsource.be_2;
import com.ironsource.ge_2;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
            case 0:
                ((CompositionTask) obj).notifyListeners();
                return;
            case 1:
                ge_2.c((be_2) obj);
                return;
            case 2:
                UnityAdsImplementation.b((IUnityAdsTokenListener) obj);
                return;
            // Every other taskType lands here.
            default:
                D8.b((WeakReference) obj);
                return;
