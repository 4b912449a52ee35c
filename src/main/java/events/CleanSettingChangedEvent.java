package events;

/**
 * EventBus event: a notification-clean setting changed.
 */
public final class CleanSettingChangedEvent {
}
