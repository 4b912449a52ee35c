package fancy.lib.widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import widgetevents.WidgetEvent;

/**
 * A home-screen widget of the app: every instance shows the views buildViews makes, and a tap
 * opens the app. The first added and each deleted instance are posted as a WidgetEvent.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /** The widget's face with the current values. */
    public abstract RemoteViews buildViews(Context context);

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action) || AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            EventBus.getDefault().post(new WidgetEvent(action));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = buildViews(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            views.setOnClickPendingIntent(R.id.widget_root, PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    /** A duration as hours and minutes, e.g. 5,400,000 ms as "01 h 30 m". */
    public static String formatDuration(long millis) {
        return String.format(Locale.US, "%02d h %02d m", millis / 3600000L, millis % 3600000L / 60000L);
    }
}
