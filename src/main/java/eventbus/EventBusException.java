package eventbus;

/**
 * Thrown when the app's default EventBus is set up a second time.
 */
public final class EventBusException extends RuntimeException {
    public EventBusException(String message) {
        super(message);
    }
}
