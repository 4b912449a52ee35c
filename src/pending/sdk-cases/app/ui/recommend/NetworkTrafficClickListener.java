// Members of app.ui.recommend.NetworkTrafficClickListener that serve only ad-SDK internals (a BidMachine lazy value), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: get (implements LazyValue).

import io.bidmachine.m_2;
import io.bidmachine.utils.lazy.LazyValue;

public final class NetworkTrafficClickListener implements ClickListener, LazyValue, ThinkListItem.ItemClickListener, BrowserMessageBar.Callback {

    @Override
    public Object get() {
        return m_2.b((io.bidmachine.h_2) target);
    }

}
