/*
 * Asks the platform to pin the given widget provider with no extra options; the callback intent is
 * sent once the widget is pinned.
 */
package app.listeners2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

public final class AppWidgetPinHelper {
    public static void requestPinWidget(AppWidgetManager manager, ComponentName receiver, PendingIntent callback) {
        manager.requestPinAppWidget(receiver, null, callback);
    }
}
