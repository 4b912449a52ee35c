package app.applock.listener;

import fancy.lib.applock.ui.activity.DisguiseLockActivity;

/**
 * Holds a reference to a disguise lock activity and adds no behaviour.
 */
public final class DisguiseLockHolder {
    public final DisguiseLockActivity activity;

    public DisguiseLockHolder(DisguiseLockActivity activity) {
        this.activity = activity;
    }
}
