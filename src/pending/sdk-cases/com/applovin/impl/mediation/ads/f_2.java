// Cases of com.applovin.impl.mediation.ads.f_2 that serve only ad-SDK internals (AppLovin MaxAdViewImpl, ironSource, Vungle, InMobi, an event queue), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Cases 0, 1, 2, 4 and default, removed by an earlier pass and put back here from the first commit: no app file posts them (LockingView posts 3).

import com.inmobi.media.M1;
import com.ironsource.o0_2;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import java.util.ArrayList;

            case 0:
                MaxAdViewImpl.o((MaxAdViewImpl) this.target);
                return;
            case 1:
                o0_2.f((o0_2) this.target);
                return;
            case 2:
                VungleThreadPoolExecutor.b((VungleThreadPoolExecutor) this.target);
                return;
            case 4:
                tracking.EventQueue state = (tracking.EventQueue) this.target;
                // Flushing pending and setting ready share one lock on the queue, so code that
                // also locks it sees both change together.
                synchronized (state) {
                    if (!state.pending.isEmpty()) {
                        ArrayList list = state.pending;
                        int size = list.size();
                        int index = 0;
                        // Entries are sent in list order. If send throws, pending is neither
                        // cleared nor marked ready, so the entries stay queued.
                        while (index < size) {
                            Object item = list.get(index);
                            index++;
                            tracking.EventQueue.Entry entry = (tracking.EventQueue.Entry) item;
                            state.send(entry.name, entry.params);
                        }
                        state.pending.clear();
                    }
                    // ready is set even when nothing was pending.
                    state.ready.set(true);
                }
                return;
            default:
                M1.d((M1) this.target);
                return;
