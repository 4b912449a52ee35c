package host;

/**
 * Marks a screen as a host of presenter-driven content. It declares no members.
 */
public interface PresenterHost {
}
