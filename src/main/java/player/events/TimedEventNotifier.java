/*
 * Reports a position change by sending the captured event time, window index and position to each
 * listener.
 */
package player.events;

import util.ListenerSet;

public final class TimedEventNotifier implements ListenerSet.Event {

  public final PlayerEventCallbacks.EventTime eventTime;
  public final int windowIndex;
  public final long positionMs;

  public TimedEventNotifier(
      PlayerEventCallbacks.EventTime eventTime,
      int windowIndex,
      long positionMs,
      long contentPositionMs) {
    this.eventTime = eventTime;
    this.windowIndex = windowIndex;
    this.positionMs = positionMs;
  }

  public final void invoke(Object listener) {
    ((PlayerEventCallbacks) listener)
        .onPositionChanged(eventTime, windowIndex, positionMs);
  }
}
