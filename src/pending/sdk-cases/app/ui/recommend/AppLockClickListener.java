// Members of app.ui.recommend.AppLockClickListener that serve only ad-SDK internals (a BidMachine lazy value), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: get (implements LazyValue).

import io.bidmachine.m_2;
import io.bidmachine.utils.lazy.LazyValue;

public final class AppLockClickListener implements ClickListener, LazyValue {

    @Override
    public Object get() {
        return m_2.c((io.bidmachine.h_2) target);
    }

}
