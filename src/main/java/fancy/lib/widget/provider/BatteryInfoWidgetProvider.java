/*
 * Builds the face of the battery info widget from BatteryInfoManager and BatteryCurrentRecorder: a
 * level bar and percent, a tip and time left that depend on charging, and the latest battery
 * current. A current reading is recorded before the records are read, as the battery current
 * widget does.
 */
package fancy.lib.widget.provider;

import android.content.Context;
import android.widget.RemoteViews;

import battery.BatteryCurrentRecorder;
import battery.BatteryInfoManager;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Locale;

/**
 * The battery info widget: level, time left (to full while charging) and the battery current.
 */
public class BatteryInfoWidgetProvider extends BaseWidgetProvider {
    @Override
    public RemoteViews buildViews(Context context) {
        BatteryInfoManager battery = BatteryInfoManager.getInstance(context);
        BatteryCurrentRecorder.getInstance().record(context);
        Float[] records = BatteryCurrentRecorder.getInstance().getRecords(0);
        boolean charging = battery.isCharging();
        // The cast truncates, e.g. 57.9 shows as 57, and the bar below runs from 0 to 100.
        int level = (int) battery.getBatteryLevel();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_battery_info);
        views.setProgressBar(R.id.pb_battery, 100, level, false);
        views.setTextViewText(R.id.tv_battery_level, String.format(Locale.US, "%d%%", level));
        views.setTextViewText(R.id.tv_tip, context.getString(charging ? R.string.keep_text_tip_charging : R.string.keep_text_tip_not_charging));
        // While charging this is the time to full, otherwise the usage time left; 9,000,000 ms
        // shows as "02 h 30 m".
        views.setTextViewText(R.id.tv_time, formatDuration(charging ? battery.getChargingTimeLeft() : battery.usageTimeLeft));
        // Falls back to 0 with no records, and truncates the latest reading to whole mA.
        int current = records.length == 0 ? 0 : (int) records[records.length - 1].floatValue();
        views.setTextViewText(R.id.tv_current, current + " mA");
        return views;
    }
}
