// Cases of app.applock.listener.ActivityActionClickListener that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

            case 1:
                com.applovin.impl.n1_2.a((com.applovin.impl.n1_2) this.activity, v);
                return;
