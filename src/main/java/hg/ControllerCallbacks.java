package hg;

/**
 * Callbacks of a {@link ViewController}.
 */
public interface ControllerCallbacks {
    /** Told when the controller is ready. */
    interface Listener {
        void onReady(ViewController controller);
    }
}
