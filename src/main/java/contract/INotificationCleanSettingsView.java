package contract;

import mvpview.BaseView;

/**
 * The notification cleaner's settings screen while its app list loads.
 */
public interface INotificationCleanSettingsView extends BaseView {
    void showLoadingSettings();
}
