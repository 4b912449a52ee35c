package hg;

/**
 * A controller that app.ui.handlers.CancelCompressionRunnable (case 4) reports ready to its listener
 * unless it was cancelled, and that CompressingUpdateRunnable (default case) asks to update. Named
 * by those cases only; it holds just what they use.
 */
public abstract class ViewController {
    public boolean isCancelled;
    public ControllerCallbacks.Listener listener;

    public abstract void update();
}
