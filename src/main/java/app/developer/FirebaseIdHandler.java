package app.developer;

import androidx.lifecycle.a0_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fancy.lib.main.ui.activity.developer.MiscInfoDebugActivity;

import java.util.List;

import app.files.ResultsHolder;
import app.files.ResultsUpdater;

import logging.Logger;

import app.config.ConfigSettings;

import app.requests.ConfigRequest;

import app.events.ListenerRegistry;

/**
 * target is a ResultsHolder, a ConfigRequest or a MiscInfoDebugActivity, depending on which
 * interface method is invoked.
 */
public final class FirebaseIdHandler implements OnCompleteListener, a0_2, ListenerRegistry.Notifier {

    public final Object target;

    public FirebaseIdHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void a(Object obj) {
        ResultsHolder holder = (ResultsHolder) this.target;
        List list = (List) obj;
        holder.updateResults(new ResultsUpdater(holder, list));
    }

    @Override
    public void invoke(Object obj) {
        // Each listener passed in receives the same request.
        ConfigRequest request = (ConfigRequest) this.target;
        ((ConfigSettings.Listener) obj).apply(request);
    }

    @Override
    public void onComplete(Task task) {
        MiscInfoDebugActivity activity = (MiscInfoDebugActivity) this.target;
        Logger log = MiscInfoDebugActivity.LOG;
        if (task.isSuccessful()) {
            activity.firebaseInstallationId = (String) task.getResult();
            log.info("FirebaseInstallationId: " + activity.firebaseInstallationId);
            // The id is always stored and logged, but the item is updated only while the activity
            // is not finishing.
            if (!activity.isFinishing()) {
                activity.firebaseIdItem.setComment(activity.firebaseInstallationId);
            }
        } else {
            // On failure, firebaseInstallationId keeps its earlier value.
            log.error("Fetching Firebase Installation Id failed", task.getException());
        }
    }
}
