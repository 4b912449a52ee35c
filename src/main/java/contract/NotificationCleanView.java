package contract;

import app.notification.view.TelsaRaView;

/**
 * The contract the notification cleaner's settings screen implements.
 */
public interface NotificationCleanView extends TelsaRaView {
}
