// Cases of app.ui.handlers.ThreadRunnable that serve only ad-SDK internals (ironSource, InMobi), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Case 1 and the default, removed by an earlier pass and put back here from the first commit: no app file posts them.

import com.inmobi.media.nb_2;
import com.inmobi.media.ob_2;
import com.ironsource.environment.thread.IronSourceThreadManager;

import callbacks.Callback;

import java.util.concurrent.CountDownLatch;

            case 1: {
                // Here target must be a Runnable and payload a CountDownLatch.
                IronSourceThreadManager.b((Runnable) target, (CountDownLatch) connectionHandler);
                return;
            }
            default: {
                nb_2 payloadValue = (nb_2) connectionHandler;
                ob_2.a((Callback) target, payloadValue);
                return;
            }
