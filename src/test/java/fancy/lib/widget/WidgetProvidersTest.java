/*
 * Checks the home-screen widget providers through Robolectric's AppWidgetManager shadow: creating
 * a widget runs its provider's update, and getViewFor renders the resulting views for inspection.
 * Battery state reaches the app as a sticky ACTION_BATTERY_CHANGED broadcast, and
 * BatteryInfoManager is a static singleton, so setUp clears it before each test and the next
 * getInstance reads this test's values. The last test delivers the enable action straight to a
 * provider and listens on the default EventBus.
 */
package fancy.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import battery.BatteryInfoManager;

import fancy.lib.widget.provider.BatteryInfoWidgetProvider;
import fancy.lib.widget.provider.StorageUsageWidgetProvider;

import fancysecurity.clean.battery.phonemaster.R;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import storage.StorageInfo;

import widgetevents.WidgetEvent;

/** The home-screen widgets: a placed widget's provider fills its views with live values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetProvidersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        // Clearing the static instance by reflection keeps one test's battery values from leaking
        // into the next.
        Field field = BatteryInfoManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        widgets = shadowOf(AppWidgetManager.getInstance(context));
    }

    /**
     * Scale is fixed at 100, so level reads as a percentage; the broadcast is sticky so code that
     * registers later still receives it.
     */
    private void setBattery(int level, int status) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_STATUS, status);
        context.sendStickyBroadcast(battery);
    }

    @Test
    public void storageWidgetShowsUsedOfTotal() {
        int id = widgets.createWidget(StorageUsageWidgetProvider.class, R.layout.widget_storage_usage);
        View view = widgets.getViewFor(id);

        String text = ((TextView) view.findViewById(R.id.tv_storage_usage)).getText().toString();
        // The pattern accepts texts such as "12 GB/64 GB": digits, a space, an optional size
        // prefix and B on both sides of the slash.
        assertTrue(text, text.matches("\\d+ [KMGT]?B/\\d+ [KMGT]?B"));
        assertEquals(StorageInfo.getUsedPercent(), ((ProgressBar) view.findViewById(R.id.pb_storage)).getProgress());
    }

    @Test
    public void batteryWidgetShowsLevelAndUsageTimeLeft() {
        // The battery broadcast is sent before the widget exists, because the provider reads it
        // while filling the widget's views.
        setBattery(40, BatteryManager.BATTERY_STATUS_DISCHARGING);

        int id = widgets.createWidget(BatteryInfoWidgetProvider.class, R.layout.widget_battery_info);
        View view = widgets.getViewFor(id);

        assertEquals("40%", ((TextView) view.findViewById(R.id.tv_battery_level)).getText().toString());
        assertEquals(context.getString(R.string.keep_text_tip_not_charging), ((TextView) view.findViewById(R.id.tv_tip)).getText().toString());
        // No charge or current reported: 40 % at the typical 15 min per percent is 10 h.
        assertEquals("10 h 00 m", ((TextView) view.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void usageTimeComesFromChargeOverCurrentWhenReported() {
        setBattery(50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BatteryManager reports charge in microampere-hours and current in microamperes:
        // 2,000,000 µAh over a 500,000 µA drain is 4 h, or 14,400,000 ms; the negative sign marks
        // discharge.
        shadowOf(manager).setLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, 2_000_000L);
        shadowOf(manager).setLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, -500_000L);

        // getInstance is called after both properties are set, since setUp cleared the singleton
        // and the new one reads them.
        assertEquals(4 * 3600_000L, BatteryInfoManager.getInstance(context).usageTimeLeft);
    }

    @Test
    public void firstPlacedWidgetIsAnnounced() {
        EventRecorder subscriber = new EventRecorder();
        // The subscriber leaves the default bus in finally so it does not receive events posted by
        // later tests.
        EventBus.getDefault().register(subscriber);
        try {
            new StorageUsageWidgetProvider().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // The check runs right after onReceive returns, so the event is expected to be delivered
        // during that call.
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_ENABLED, subscriber.action);
    }

    public static final class EventRecorder {
        String action;

        @Subscribe
        public void onWidgetEvent(WidgetEvent event) {
            action = event.action;
        }
    }
}
