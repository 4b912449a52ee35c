/*
 * Completion callback for an FCM registration-token task. On success it logs the token, stores it
 * in the activity's fcmToken field and shows it as the comment of fcmTokenItem. On failure it only
 * logs the task's exception.
 */
package app.developer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fancy.lib.main.ui.activity.developer.MiscInfoDebugActivity;

import logging.Logger;

import player.events.ToolbarServiceRetryHandler;

public final class FcmTokenHandler implements OnCompleteListener {

    /**
     * Must be a MiscInfoDebugActivity, since onComplete casts it.
     */
    public final Object target;

    public FcmTokenHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void onComplete(Task task) {
        String result;
        MiscInfoDebugActivity activity = (MiscInfoDebugActivity) this.target;
        Logger log = MiscInfoDebugActivity.LOG;
        if (task.isSuccessful()) {
            result = (String) task.getResult();
            ToolbarServiceRetryHandler.appendAndReport("Refreshed token: ", result, log);
            activity.fcmToken = result;
            activity.fcmTokenItem.setComment(result);
            return;
        }
        log.error("Fetching FCM registration token failed", task.getException());
    }
}
