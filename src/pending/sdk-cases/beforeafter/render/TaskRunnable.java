// Cases of beforeafter.render.TaskRunnable that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// (Cases 1-3 and default: AppLovin mediation, media3 codec error, BidMachine GAM and InMobi callbacks; no app file posts them.)

import android.app.Activity;
import com.google.android.gms.ads.LoadAdError;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.V8;

import media.MediaUtil;
import playback.PlaceholderResolver;

            case 1: {
                com.applovin.impl.mediation.h_2 tweenRenderHandler = (com.applovin.impl.mediation.h_2) target;
                Activity activity = (Activity) this.argument;
                com.applovin.impl.mediation.h_2.d(tweenRenderHandler, activity);
                break;
            }

            case 2: {
                PlaceholderResolver placeHolderResolver = (PlaceholderResolver) target;
                Exception e = (Exception) this.argument;
                androidx.media3.exoplayer.d_2.b_2 componentListener = placeHolderResolver.listener;
                int sdkInt = MediaUtil.sdkInt;
                componentListener.this$0.q.onVideoCodecError(e);
                break;
            }

            case 3: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.a_2.b_2 adListener =
                        (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.a_2.b_2) target;
                LoadAdError loadAdError = (LoadAdError) this.argument;
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.a_2.b_2.a(adListener, loadAdError);
                break;
            }
            default: {
                V8 v8 = (V8) target;
                AdMetaInfo adMetaInfo = (AdMetaInfo) this.argument;
                V8.x(v8, adMetaInfo);
                break;
            }
