package app.notification.view;

import java.util.ArrayList;

import contract.INotificationCleanSettingsView;

/**
 * The notification cleaner's settings screen once its app list is loaded.
 */
public interface TelsaRaView extends INotificationCleanSettingsView {
    /** The apps (model.RenderMode) with their switches. */
    void showSettings(ArrayList settings);
}
