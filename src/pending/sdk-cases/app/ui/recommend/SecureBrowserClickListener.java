// Members of app.ui.recommend.SecureBrowserClickListener that serve only ad-SDK internals (a BidMachine MRAID click callback), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: onExecute (implements SafeExecutable); the holder now also serves MainPresenter's app-name scan.

import io.bidmachine.ads.networks.mraid.c_2;
import io.bidmachine.iab.utils.IabClickCallback;
import io.bidmachine.util.SafeExecutable;

public final class SecureBrowserClickListener implements ClickListener, SafeExecutable {

    @Override
    public void onExecute(Object value) {
        // value must be a Boolean.
        c_2.c((IabClickCallback) target, (Boolean) value);
    }

}
