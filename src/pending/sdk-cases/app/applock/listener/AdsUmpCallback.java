// Cases of app.applock.listener.AdsUmpCallback that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import io.bidmachine.utils.lazy.LazyValue;
public final class AdsUmpCallback implements ListItemView.LockResultListener, ClickListener, CompleteListener, LazyValue {
    @Override
    public Object get() {
        return io.bidmachine.m_2.a((io.bidmachine.h_2) this.target);
    }

