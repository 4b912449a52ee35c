package delegate;

import common.BaseService;
import common.ConfigKey;

import eventindex.AppEventBusIndex;

/**
 * What the app hands to ApplicationDelegateManager: its EventBus index, the toolbar's launch
 * callback and the toolbar service class.
 */
public abstract class DelegateConfig {
    public final AppEventBusIndex eventBusIndex;
    public final ConfigKey.Callback callback;
    public final Class<? extends BaseService> toolbarServiceClass;

    protected DelegateConfig(AppEventBusIndex eventBusIndex, ConfigKey.Callback callback,
                             Class<? extends BaseService> toolbarServiceClass) {
        this.eventBusIndex = eventBusIndex;
        this.callback = callback;
        this.toolbarServiceClass = toolbarServiceClass;
    }
}
