// Members of app.home.ui.DelegatingCallback that serve only ad-SDK internals (a config callback host, a BidMachine URL provider, a media3 player event of the bidmachine copy), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: onCallback, get and invoke (execute compiles and is back in the holder).

import callbacks.CallbackHost;

import config.ConfigKey;

import io.bidmachine.Executable;
import io.bidmachine.UrlProvider;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

public final class DelegatingCallback implements TitleBar.ButtonClickListener, LazyValue, ListenerSet.Event, Executable, CallbackHost.Listener {

	@Override
	public void onCallback() {
		((ConfigKey) this.delegate).handler.handle();
	}

	public Object get() {
		return UrlProvider.a((String) this.delegate);
	}

	public void invoke(Object obj) {
		SimpleBasePlayer.i((SimpleBasePlayer.State) this.delegate, (Player.Listener) obj);
	}
}
