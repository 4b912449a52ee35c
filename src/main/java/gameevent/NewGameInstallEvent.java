package gameevent;

/**
 * EventBus event: a game was installed.
 */
public final class NewGameInstallEvent {
}
