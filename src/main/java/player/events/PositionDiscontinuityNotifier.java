/*
 * Delivers a position discontinuity to listeners as a single integer.
 */
package player.events;

import player.Player;

import util.ListenerSet;

public final class PositionDiscontinuityNotifier implements ListenerSet.Event {

  public final int index;

  public PositionDiscontinuityNotifier(
      PlayerEventCallbacks.EventTime eventTime,
      int index,
      Player.PositionInfo oldPosition,
      Player.PositionInfo newPosition) {
    this.index = index;
  }

  public final void invoke(Object listener) {
    PlayerEventCallbacks playerEventCallbacks = (PlayerEventCallbacks) listener;
    playerEventCallbacks.getClass();
    // The stored index is passed as the reason argument of onPositionDiscontinuity.
    playerEventCallbacks.onPositionDiscontinuity(index);
  }
}
