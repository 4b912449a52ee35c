/*
 * Posts work back to the developer screen. For kind 0 it rebuilds that screen's info list, but
 * only if the activity still exists when the runnable runs.
 */
package app.developer;

import fancy.lib.main.ui.activity.developer.DeveloperActivity;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DeveloperActivity developerActivity = (DeveloperActivity) target;
                // The runnable may run after the activity is gone, so a destroyed activity is
                // skipped rather than repopulated.
                if (!developerActivity.isDestroyed()) {
                    developerActivity.populateInfoList();
                    return;
                }
                return;
        }
    }


}
