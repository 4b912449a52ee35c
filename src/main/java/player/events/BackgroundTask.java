package player.events;

import com.applovin.impl.ab_2;
import com.google.android.gms.internal.ads.d0_2;
import com.inmobi.media.Ab;
import com.inmobi.media.o6_2;

import fancy.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

import java.util.concurrent.CopyOnWriteArraySet;

import networkspeed.SpeedTestTimer;

import speedtest.SpeedTestConfig;

import util.ListenerSet;

/**
 * Picks a job by taskId; the payload's runtime type must match that branch, or the cast throws
 * ClassCastException.
 */
public final class BackgroundTask implements Runnable {

  public final int taskId;
  public final Object payload;

  public BackgroundTask(Object payload, int taskId) {
    this.taskId = taskId;
    this.payload = payload;
  }

  public final void run() {
    // The task id selects which of several unrelated jobs runs on the payload.
    switch (taskId) {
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
      case 1:
        NetworkSpeedTestPresenter networkSpeedTestPresenter = (NetworkSpeedTestPresenter) payload;
        SpeedTestConfig speedTestConfig = (SpeedTestConfig) networkSpeedTestPresenter.view;
        // With no view nothing starts and testing is left as it was.
        if (speedTestConfig != null) {
          networkSpeedTestPresenter.testing = true;
          networkSpeedTestPresenter.handler.post(new ab_2(speedTestConfig, 1));
          networkSpeedTestPresenter.timer = new SpeedTestTimer(networkSpeedTestPresenter);
          networkSpeedTestPresenter.timer.start();
          return;
        }
        return;
      case 2:
        Ab.a((Ab) payload);
        return;
      // Any id other than 0, 1 or 2 runs this branch.
      default:
        o6_2.B((o6_2) payload);
        return;
    }
  }
}
