// Members of app.telsara.listener.SettingsLaunchListener that serve only ad-SDK and player internals (a BidMachine lazy value, analytics and playback listener events), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// Removed by an earlier pass and put back here from the first commit: the EventStamp constructor, get and invoke (its cases 2 and default); the app builds the listener only for the settings button.

import analytics.EventListener;

import eventlist.ListenerRegistry;

import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

import listeners.ListenerQueue;

import player.PlaybackSnapshot;
import player.PlayerEvents;

public final class SettingsLaunchListener implements TitleBar.ButtonClickListener, LazyValue, ListenerRegistry.Callback, ListenerQueue.Callback {

    /**
     * The callback is not stored and the type is always 3, so invoke() takes its default branch.
     */
    public SettingsLaunchListener(EventListener.EventStamp callback, List target) {
        this.type = 3;
        this.target = target;
    }

    @Override
    public Object get() {
        return io.bidmachine.h_2.f((io.bidmachine.h_2) target);
    }

    @Override
    public void invoke(Object consumer) {
        // Only type 2 reads a playback snapshot; every other type treats the consumer as an
        // EventListener.
        switch (this.type) {
            case 2: {
                PlaybackSnapshot source = (PlaybackSnapshot) this.target;
                ((PlayerEvents.Listener) consumer).onValueChanged(source.currentValue);
                return;
            }
            // getClass() only forces a null check here; a null consumer throws
            // NullPointerException.
            default: {
                ((EventListener) consumer).getClass();
                return;
            }
        }
    }
}
