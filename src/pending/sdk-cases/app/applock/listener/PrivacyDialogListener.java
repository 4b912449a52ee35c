// Cases of app.applock.listener.PrivacyDialogListener that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import io.bidmachine.BidMachine;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.utils.lazy.LazyValue;

public final class PrivacyDialogListener implements TitleBar.ButtonClickListener, WebBrowserErrorView.ErrorViewCallback, ThinkItem.LockResultListener, LazyValue, Consumer {
   @Override
   public void accept(Object value) {
      DefaultDrmSession.a((Exception)this.target, (DrmSessionEventListener.EventDispatcher)value);
   }


   @Override
   public Object get() {
      return BidMachine.g((String)this.target);
   }
