/*
 * Builds the face of the battery current widget: it takes a fresh reading first and then shows the
 * latest recorded value in mA. BaseWidgetProvider's onUpdate adds the tap that opens the app.
 */
package fancy.lib.widget.provider;

import android.content.Context;
import android.widget.RemoteViews;

import battery.BatteryCurrentRecorder;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The battery current widget: the latest battery current reading.
 */
public class BatteryCurrentWidgetProvider extends BaseWidgetProvider {
    @Override
    public RemoteViews buildViews(Context context) {
        BatteryCurrentRecorder recorder = BatteryCurrentRecorder.getInstance();
        // Records before reading so the list includes a reading taken now.
        recorder.record(context);
        Float[] records = recorder.getRecords(0);
        // Falls back to 0 with no records; the cast truncates toward zero, e.g. 312.8 becomes 312
        // and -45.6 becomes -45.
        int current = records.length == 0 ? 0 : (int) records[records.length - 1].floatValue();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_battery_current);
        views.setTextViewText(R.id.tv_current, current + " mA");
        return views;
    }
}
