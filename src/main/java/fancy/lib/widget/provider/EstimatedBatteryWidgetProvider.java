/*
 * Builds the face of the estimated battery widget from BatteryInfoManager: the level as a percent,
 * plus a tip and a duration that both depend on charging. Unlike the battery info widget, it
 * records no current reading.
 */
package fancy.lib.widget.provider;

import android.content.Context;
import android.widget.RemoteViews;

import battery.BatteryInfoManager;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Locale;

/**
 * The estimated battery widget: how long the battery lasts, or until it is full while charging.
 */
public class EstimatedBatteryWidgetProvider extends BaseWidgetProvider {
    @Override
    public RemoteViews buildViews(Context context) {
        BatteryInfoManager battery = BatteryInfoManager.getInstance(context);
        boolean charging = battery.isCharging();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_estimated_battery);
        // Truncated, e.g. a level of 80.6 shows as "80%".
        views.setTextViewText(R.id.tv_battery_level, String.format(Locale.US, "%d%%", (int) battery.getBatteryLevel()));
        views.setTextViewText(R.id.tv_tip, context.getString(charging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging));
        // While charging this is the time to full, otherwise usage time left; 2,700,000 ms shows
        // as "00 h 45 m".
        views.setTextViewText(R.id.tv_time, formatDuration(charging ? battery.getChargingTimeLeft() : battery.usageTimeLeft));
        return views;
    }
}
