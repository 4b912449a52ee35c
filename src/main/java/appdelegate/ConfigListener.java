package appdelegate;

/**
 * The app's push listener that ApplicationDelegateManager hands to PushManager; the app adds
 * nothing to the default handling.
 */
public final class ConfigListener {
}
