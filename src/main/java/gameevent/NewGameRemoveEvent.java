package gameevent;

/**
 * EventBus event: a game was removed.
 */
public final class NewGameRemoveEvent {
}
