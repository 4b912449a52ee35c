/*
 * Stores the retention setting once the task it listens to succeeds.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RetentionPreferenceListener
        implements OnSuccessListener {

    public final Context context;
    public final boolean retentionEnabled;

    public RetentionPreferenceListener(Context context, boolean retentionEnabled) {
        this.context = context;
        this.retentionEnabled = retentionEnabled;
    }

    @Override
    public final void onSuccess(Object result) {
        Context context = this.context;
        SharedPreferences.Editor editor = PreferencesProvider.getPreferences(context).edit();
        editor.putBoolean("proxy_retention", retentionEnabled);
        // apply writes asynchronously, so a read right after sees the value in memory before it
        // reaches disk.
        editor.apply();
    }
}
