// Cases of app.runnables.TabThumbnailSaver that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

        // Both static fields are written before the save and are kept whatever the save returns.
        com.moloco.sdk.internal.r_2.a = id;
        com.moloco.sdk.internal.r_2.b = bitmap;
