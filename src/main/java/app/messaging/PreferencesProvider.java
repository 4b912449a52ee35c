/*
 * Gives delegation and retention one private preferences file named com.google.firebase.messaging.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesProvider {

    //====
    // Utilities
    //====
    public static SharedPreferences getPreferences(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Uses the given context when getApplicationContext returns null.
        context = applicationContext != null ? applicationContext : context;
        return context.getSharedPreferences("com.google.firebase.messaging", 0);
    }
}
