package firebaseid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jm.AppContext;
import logging.Logger;

/**
 * Receives the Firebase installation id of this install and keeps it in the "main" preferences
 * (key firebase_installation_id); a failed request is logged and the stored id stays.
 */
public final class FirebaseIdListener implements OnCompleteListener<String> {
    private static final Logger LOG = new Logger("FirebaseIdListener");

    @Override
    public void onComplete(@NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            LOG.error("Fail to get the Firebase installation id", task.getException());
            return;
        }
        String id = task.getResult();
        LOG.debug("Firebase installation id: " + id);
        Context context = AppContext.context;
        if (context != null && id != null) {
            context.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                    .putString("firebase_installation_id", id).apply();
        }
    }
}
