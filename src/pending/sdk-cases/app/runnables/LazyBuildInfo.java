// Cases of app.runnables.LazyBuildInfo that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import android.content.Context;

import app.callback.ResultCallback;
import io.bidmachine.BuildInfo;
import io.bidmachine.utils.lazy.LazyValue;

 * One instance serves either role: source must be the presenter when accept is called and a
 * Context when get is called, or the cast fails.
        implements ResultCallback, LazyValue {

	@Override
	public Object get() {
		return BuildInfo.a((Context) source);
	}
