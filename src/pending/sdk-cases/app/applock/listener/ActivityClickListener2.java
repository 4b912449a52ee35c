// Cases of app.applock.listener.ActivityClickListener2 that serve only ad-SDK internals (a BidMachine rendering view click), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// The default's body, removed by an earlier pass and put back here from the first commit: the app creates the listener only for 0, 1 and 2 (the holder's default now just returns).

            default:
                io.bidmachine.rendering.internal.view.d_2.a((io.bidmachine.rendering.internal.view.d_2) this.target, v);
                return;
