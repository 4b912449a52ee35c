// Members of app.ui.recommend.BatteryInfoClickListener that serve only ad-SDK internals (a BidMachine ad-process callback), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: execute (implements Executable); the app builds the listener only for its card click.

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.utils.BMError;

public final class BatteryInfoClickListener implements ClickListener, Executable {

    @Override
    public void execute(Object value) {
        io.bidmachine.h_2.d_2.l((BMError) target, (AdProcessCallback) value);
    }

}
