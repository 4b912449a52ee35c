package appdelegate;

/**
 * The app's push configuration that ApplicationDelegateManager hands to PushManager; the app uses
 * the defaults.
 */
public final class ConfigCallback {
}
