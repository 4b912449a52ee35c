/*
 * Completion callback for a Firebase Installation ID task. On success it stores the ID on the
 * MiscInfoDebugActivity, logs it and shows it in firebaseIdItem. On failure it logs the task's
 * exception.
 */
package app.developer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fancy.lib.main.ui.activity.developer.MiscInfoDebugActivity;

import logging.Logger;

public final class FirebaseIdHandler implements OnCompleteListener {

    public final Object target;

    public FirebaseIdHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onComplete(Task task) {
        MiscInfoDebugActivity activity = (MiscInfoDebugActivity) this.target;
        Logger log = MiscInfoDebugActivity.LOG;
        if (task.isSuccessful()) {
            activity.firebaseInstallationId = (String) task.getResult();
            log.info("FirebaseInstallationId: " + activity.firebaseInstallationId);
            // When the activity is finishing, the ID is still stored and logged, and only the view
            // update is skipped.
            if (!activity.isFinishing()) {
                activity.firebaseIdItem.setComment(activity.firebaseInstallationId);
            }
        } else {
            log.error("Fetching Firebase Installation Id failed", task.getException());
        }
    }
}
