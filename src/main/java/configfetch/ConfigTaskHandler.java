package configfetch;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import logging.Logger;

/**
 * Task callbacks of the start: kind 0 ends the set-defaults task once the defaults are stored,
 * kind 5 logs a failed push token request.
 */
public final class ConfigTaskHandler implements SuccessContinuation, OnFailureListener {
    public static final Logger LOG = new Logger("ConfigTaskHandler");
    public final int kind;

    public ConfigTaskHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object stored) {
        return Tasks.forResult(null);
    }

    @Override
    public void onFailure(Exception e) {
        LOG.error("Fail to get push token", e);
    }
}
