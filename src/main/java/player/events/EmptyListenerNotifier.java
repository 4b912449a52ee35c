/*
 * Listener event that delivers no callback; invoke only casts the listener, so a wrong type
 * throws.
 */
package player.events;

import util.ListenerSet;

public final class EmptyListenerNotifier implements ListenerSet.Event {
  public final void invoke(Object listener) {
    ((PlayerEventCallbacks) listener).getClass();
  }
}
