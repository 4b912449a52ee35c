package contract;

import model.RenderMode;

/**
 * What the notification cleaner's settings screen asks of its presenter.
 */
public interface INotificationCleanSettingsPresenter {
    void loadSettings();

    /** Flips whether the app's notifications are caught, and stores it. */
    void toggleInterceptType(RenderMode renderMode);
}
