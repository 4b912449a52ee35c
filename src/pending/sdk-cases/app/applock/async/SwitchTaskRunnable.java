// Cases of app.applock.async.SwitchTaskRunnable that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import audio.AudioEventDispatcher;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.E1;
import com.inmobi.media.Ib;
import com.inmobi.media.s_2;
import com.inmobi.media.z5_2;
                        case 1: {
                            AudioEventDispatcher outer = (AudioEventDispatcher) first;
                            Exception ex = (Exception) second;
                            outer.listener.this$0.analyticsCollector.onAudioSinkError(ex);
                            break;
                        }
                        case 3: {
                            final E1 e1 = (E1) first;
                            E1.b(e1, (AdMetaInfo) second);
                            break;
                        }

                        // Every kind other than 0 to 3 lands here.
                        default: {
                            z5_2 z52 = (z5_2) first;
                            s_2.b(z52, (Ib) second);
                            break;
                        }
