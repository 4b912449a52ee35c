package contract;

import java.util.ArrayList;

import mvpview.BaseView;

/**
 * The notification cleaner's main screen as its presenter drives it.
 */
public interface INotificationCleanMainView extends BaseView {
    void showJunkNotifications(ArrayList junkNotifications);

    /** The screen enters its cleaning state; the clean-all work follows. */
    void startCleanAnimation();
}
