// Cases of io.bidmachine.media3.exoplayer.DispatchRunnable that serve only ad-SDK internals (the BidMachine media3 player's internal message task), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Case 0, removed by an earlier pass and put back here from the first commit: no app file posts it (app files post 1 and 2).

            case 0:
                ExoPlayerImplInternal.c((ExoPlayerImplInternal) this.target, (PlayerMessage) this.payload);
                break;
