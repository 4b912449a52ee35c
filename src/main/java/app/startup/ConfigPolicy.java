package app.startup;

/**
 * What remote config notifies when it is ready or refreshed: target is the
 * ApplicationDelegateManager, whose init modules get onInit and onReady.
 */
public final class ConfigPolicy {
    public final Object target;

    public ConfigPolicy(Object target) {
        this.target = target;
    }
}
