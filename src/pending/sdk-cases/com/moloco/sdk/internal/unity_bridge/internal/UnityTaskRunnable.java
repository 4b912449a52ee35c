// Cases of com.moloco.sdk.internal.unity_bridge.internal.UnityTaskRunnable that serve only ad-SDK and Firebase internals (Moloco's Unity bridge, the BidMachine player and video copies, a config load into a Task, InMobi), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Cases 0, 2, 3, 4 and the default, removed by an earlier pass and put back here from the first commit: the app posts only id 1 (BackToFrontAppOpenAdTimer).

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.R1;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;

import io.bidmachine.media3.common.util.Util;

import loader.ConfigLoader;

import ui.o_2;
import ui.s_2;

            case 0:
                ((MolocoUnityLoadCallback) this.first).onAdLoadSuccess((String) this.second);
                return;

            case 2:
                Util.c((s_2) this.first, (o_2) this.second);
                return;
            case 3:
                io.bidmachine.rendering.internal.adform.video.a_2.b_2.b((io.bidmachine.rendering.internal.adform.video.a_2) this.first, (Uri) this.second);
                return;
            case 4:
                ConfigLoader configLoader = (ConfigLoader) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                // Every Exception from load completes the task through setException, so waiters
                // are not left hanging on a failed load.
                try {
                    taskCompletionSource.setResult(configLoader.load());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            // Any id from 5 upward lands here.
            default:
                R1.y((R1) this.first, (AdMetaInfo) this.second);
                return;
