package event;

/**
 * EventBus event: a junk notification was intercepted and stored.
 */
public final class NotificationInterceptedEvent {
}
