// Cases of lambdas.DispatchTask that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
import androidx.media3.exoplayer.d_2;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;


import platform.PlatformInfo;

import videoevent.VideoEventDispatcher;

            case 1: {
                VideoEventDispatcher videoDispatcher = (VideoEventDispatcher) arg1;
                String s = (String) arg2;
                d_2.b_2 componentListener = videoDispatcher.listener;
                int i = PlatformInfo.sdkInt;
                componentListener.this$0.q.onVideoDecoderReleased(s);
                return;
            }

            case 2: {
                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.b_2 listener = (io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.b_2) arg1;
                AdManagerInterstitialAd interstitialAd = (AdManagerInterstitialAd) arg2;

                io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.b_2.a(listener, interstitialAd);
                return;
            }

            case 3: {
                AudioRendererEventListener.EventDispatcher dispatcher = (AudioRendererEventListener.EventDispatcher) arg1;
                Exception exception = (Exception) arg2;
                AudioRendererEventListener.EventDispatcher.j(dispatcher, exception);
                return;
            }
