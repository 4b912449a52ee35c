package webbrowser;

/**
 * Told when the new-tab animation of NewTabAnimationView has played.
 */
public interface AnimationCallback {
    void run();
}
