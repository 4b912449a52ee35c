package remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.remoteconfig.RemoteConfigInitTask;
import jm.AppContext;

/**
 * Once the fetch settings and the in-app defaults are stored, starts remote config on the main
 * thread.
 */
public final class ConfigDefaultsListener implements OnCompleteListener {
    @Override
    public void onComplete(Task task) {
        AppContext.post(new RemoteConfigInitTask());
    }
}
