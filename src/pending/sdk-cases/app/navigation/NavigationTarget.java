// Members of app.navigation.NavigationTarget that serve only ad-SDK internals (a BidMachine MRAID view and track event), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: execute and get; the holder now serves MainActivity's drawer, which creates it.

import io.bidmachine.TrackEventType;
import io.bidmachine.i0_2;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.util.Executable;
import io.bidmachine.utils.lazy.LazyValue;

public final class NavigationTarget implements NavigationView.b_2, LazyValue, Executable {

    @Override
	public void execute(Object argument) {
		// The argument must be a String, or the cast throws.
		String value = (String) argument;
		MraidAdView.e_2.b((MraidAdView.e_2) this.target, value);
	}

    @Override
    public Object get() {
        return i0_2.a((TrackEventType) this.target);
    }
}
