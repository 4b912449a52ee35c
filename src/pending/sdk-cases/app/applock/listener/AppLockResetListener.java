// Cases of app.applock.listener.AppLockResetListener that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import io.bidmachine.utils.lazy.LazyValue;
public final class AppLockResetListener implements ThinkItem.LockResultListener, LazyValue {

   @Override
   public Object get() {
      return io.bidmachine.h_2.d_2.n((io.bidmachine.h_2)this.target);
   }
