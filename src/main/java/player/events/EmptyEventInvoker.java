/*
 * Listener event that only casts each listener, so a wrong type or null throws.
 */
package player.events;

import util.ListenerSet;

public final class EmptyEventInvoker implements ListenerSet.Event {
  public void invoke(Object listener) {
    ((PlayerEventCallbacks) listener).getClass();
  }
}
