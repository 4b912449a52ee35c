// Cases of app.listeners2.SaleClickListener that serve only ad-SDK internals (a BidMachine rendering view click), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// The default's body, removed by an earlier pass and put back here from the first commit: the app creates the listener only for kind 0 (the holder's default now just returns).

            default:
                io.bidmachine.rendering.internal.view.d_2.b((io.bidmachine.rendering.internal.view.d_2) owner, view);
                return;
