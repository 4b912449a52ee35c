/*
 * When run, sets LockHelper's "Notification4NC" flag to false.
 */
package app.telsara.listener;

import app.monitor.LockHelper;

public final class SetNotificationFlagRunnable implements Runnable {
    @Override
    public final void run() {
        LockHelper.setFlag("Notification4NC", false);
    }
}
