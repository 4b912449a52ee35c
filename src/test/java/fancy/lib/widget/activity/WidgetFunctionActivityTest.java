/*
 * Opens the widget screen with a 40 % discharging battery and checks the previews' texts. One test
 * checks that "add" asks the launcher to pin when pinning is supported. The other checks that the
 * manual guide opens when it is not. setUp clears the BatteryInfoManager singleton and sends the
 * sticky battery broadcast before any activity reads it.
 */
package fancy.lib.widget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import battery.BatteryInfoManager;

import fancy.lib.widget.provider.BatteryInfoWidgetProvider;
import fancy.lib.widget.receiver.AddWidgetBroadcastReceiver;

import fancysecurity.clean.battery.phonemaster.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/** The widget screen: previews with live battery values, and "add" asks the launcher to pin, or shows the manual guide. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetFunctionActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // A fresh BatteryInfoManager is needed so the previews read this test's 40 % level instead
        // of a cached one.
        Field field = BatteryInfoManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    @Test
    public void previewsShowTheBatteryAndAddAsksTheLauncherToPin() {
        // Enabling pin requests sends the add button down the launcher path rather than to the
        // guide.
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(true);
        // 8 GB of which 2 GB are free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2 * 1024 * 1024, 512 * 1024, 512 * 1024);
        WidgetFunctionActivity activity = Robolectric.buildActivity(WidgetFunctionActivity.class).setup().get();
        // Draining the main looper lets work the activity posted while starting update the preview
        // texts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.keep_text_tip_not_charging), activity.batteryInfoWidget.tipText.getText().toString());
        // 40 % at the typical 15 min per percent.
        assertEquals("10 h  00 m", activity.batteryInfoWidget.timeText.getText().toString());
        // Used space is 8 GB minus the 2 GB free, so the storage preview reads 6.0GB of 8 GB.
        assertEquals("6.0GB/8 GB", activity.storageUsageWidget.textView.getText().toString());

        activity.findViewById(R.id.btn_add_battery_info_widget).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ComponentName provider = new ComponentName(context, BatteryInfoWidgetProvider.class);
        // The shadow manager grants the pin request at once, so exactly one battery widget now
        // exists for the provider.
        assertEquals(1, AppWidgetManager.getInstance(context).getAppWidgetIds(provider).length);
        // The launcher's answer reaches the app's receiver with the widget's type.
        Intent answer = shadowOf(context).getBroadcastIntents().get(shadowOf(context).getBroadcastIntents().size() - 1);
        assertEquals(AddWidgetBroadcastReceiver.class.getName(), answer.getComponent().getClassName());
        assertTrue(answer.hasExtra("type"));
    }

    @Test
    public void withoutPinningTheManualGuideOpens() {
        // With pinning unsupported, the add button starts the manual guide screen instead.
        shadowOf(AppWidgetManager.getInstance(context)).setRequestPinAppWidgetSupported(false);
        WidgetFunctionActivity activity = Robolectric.buildActivity(WidgetFunctionActivity.class).setup().get();
        activity.findViewById(R.id.btn_add_clean_widget).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WidgetManualGuideActivity.class.getName(), next.getComponent().getClassName());
        // Building the guide from the exact intent the screen sent checks that it starts with
        // those extras.
        Robolectric.buildActivity(WidgetManualGuideActivity.class, next).setup();
    }
}
