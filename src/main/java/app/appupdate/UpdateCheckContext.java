/*
 * Pairs the update controller with the activity that started a check, for the result listeners.
 */
package app.appupdate;

import com.welvelix.common.activity.ThinkActivity;

public final class UpdateCheckContext {
    public final ThinkActivity activity;
    public final UpdateController controller;

    public UpdateCheckContext(UpdateController controller, ThinkActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }
}
