package notificationevents;

/**
 * EventBus event: the stored junk notifications changed.
 */
public final class JunkNotificationsChangedEvent {
}
