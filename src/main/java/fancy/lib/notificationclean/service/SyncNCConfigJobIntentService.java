package fancy.lib.notificationclean.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import notifyclean.ComponentManager;

/**
 * Brings the notification cleaner's per-app switches in line with the installed apps (MainPresenter
 * runs it every few days): new apps get a switch, removed apps lose theirs.
 */
public class SyncNCConfigJobIntentService extends JobIntentService {
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        ComponentManager.getInstance(this).syncConfigs();
    }
}
