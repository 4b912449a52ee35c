// Cases of app.ui.handlers.CompressResultRunnable2 that serve only ad-SDK and Firebase internals (AppLovin, InMobi, Firebase's deferred component provider), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Cases 1, 2 and the default, removed by an earlier pass and put back here from the first commit: the app posts only type 0.

import com.applovin.impl.m2_2;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.media.Ia;

            case 1:


                m2_2.b((m2_2) target, (AppLovinAd) argument);
                return;


            case 2:


                final dj.PendingProvider holder = (dj.PendingProvider) target;
                final ek.ValueProvider provider = (ek.ValueProvider) argument;
                // A second provide throws here, before the handler is touched.
                if (holder.delegate != dj.PendingProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final ek.Deferred.DeferredHandler waiter;
                // Handler swap and delegate assignment happen together under the lock. The handler
                // then runs outside it.
                synchronized (holder) {
                    waiter = holder.handler;
                    holder.handler = null;
                    holder.delegate = provider;
                }
                waiter.handle(provider);
                return;


            default:
                Ia.a((Ia) target, (String) argument);
