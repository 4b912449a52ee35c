// Cases of player.events.BackgroundTask that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
import com.google.android.gms.internal.ads.d0_2;
import com.inmobi.media.Ab;
import com.inmobi.media.o6_2;
import java.util.concurrent.CopyOnWriteArraySet;

import util.ListenerSet;

      case 0:
        ConfigLoader adManagerInitializer = (ConfigLoader) payload;
        PlayerEventCallbacks.EventTime eventTime = adManagerInitializer.getEventTime();
        // Event 1028 goes out before the listeners are torn down, so they still receive it.
        adManagerInitializer.dispatch(eventTime, 1028, new d0_2(eventTime));
        ListenerSet listenerSet = adManagerInitializer.listenerSet;
        CopyOnWriteArraySet listeners = listenerSet.listeners;

        // Release every listener, delivering any flagged events still pending.
        for (ListenerSet.ListenerHolder listenerHolder :
            (CopyOnWriteArraySet<ListenerSet.ListenerHolder>) listeners) {
          ListenerSet.FlaggedEvent flaggedEvent = listenerSet.flaggedEvent;
          // Each holder is marked released, and a pending flush is delivered one last time with
          // its flag cleared first.
          listenerHolder.released = true;
          if (listenerHolder.pendingFlush) {
            listenerHolder.pendingFlush = false;
            flaggedEvent.invoke(listenerHolder.listener, listenerHolder.flagsBuilder.build());
          }
        }

        // The set is emptied and marked released only after every pending batch has gone out.
        listeners.clear();
        listenerSet.released = true;
        return;
      case 2:
        Ab.a((Ab) payload);
        return;
      // Any id other than 0, 1 or 2 runs this branch.
        o6_2.B((o6_2) payload);
        return;
