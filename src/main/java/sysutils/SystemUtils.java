package sysutils;

import android.content.Context;
import android.content.Intent;

/**
 * System navigation helpers.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    /** Shows the launcher's home screen, as the Home key does. */
    public static void goToHomeScreen(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
