/*
 * Builds the device status screen against a faked device and checks what it shows. Battery values
 * come from a sticky ACTION_BATTERY_CHANGED broadcast sent before the screen starts. Sensor
 * support comes from a shadow sensor manager holding only a gyroscope. Values shown by the
 * periodic refresh are awaited by polling, and the controller is destroyed before each test ends.
 * The second test follows the screen card into the screen check activity and swipes through every
 * colour until it closes.
 */
package fancy.lib.devicestatus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fancy.lib.devicestatus.ui.view.InfoCard;
import fancy.lib.screencheck.ui.activity.ScreenCheckActivity;
import fancy.lib.screencheck.ui.view.ScreenCheckView;

import fancysecurity.clean.battery.phonemaster.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

/** Device status shows what the device reports; its screen check steps through the colours and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceStatusActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Looks through the card's item rows for the one whose label text equals label and returns its
     * value text; a missing row throws, failing the test with the label in the message.
     */
    private static String value(InfoCard card, String label) {
        for (int i = 0; i < card.itemsView.getChildCount(); i++) {
            View row = card.itemsView.getChildAt(i);
            if (label.equals(((TextView) row.findViewById(R.id.tv_item_label)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.tv_item_value)).getText().toString();
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void showsTheDeviceBatteryAndSensors() throws Exception {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3850).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        // Sticky, so the battery state is still there for the screen to read when it is created
        // afterwards.
        context.sendStickyBroadcast(battery);
        SensorManager sensors = (SensorManager) context.getSystemService(Application.SENSOR_SERVICE);
        // Only the gyroscope is added, so it reads as supported and the light sensor as not
        // supported.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));

        ActivityController<DeviceStatusActivity> controller = Robolectric.buildActivity(DeviceStatusActivity.class).setup();
        DeviceStatusActivity activity = controller.get();
        assertEquals(Build.BRAND + " " + Build.MODEL, activity.deviceInfoView.getText().toString());
        InfoCard sensorCard = activity.findViewById(R.id.ic_sensors);
        assertEquals(context.getString(R.string.supported), value(sensorCard, context.getString(R.string.text_gyroscope_sensor)));
        assertEquals(context.getString(R.string.not_supported), value(sensorCard, context.getString(R.string.text_light_sensor)));

        // The refresh runs on its timer's thread and shows the values on the main thread.
        for (int i = 0; i < 200 && activity.ramInfoView.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The RAM text is checked only for its slash separator, not for its amounts.
        assertTrue(activity.ramInfoView.getText().toString().contains("/"));
        InfoCard batteryCard = activity.batteryCard;
        // 3850 mV is shown in volts to one decimal place: 3.85 becomes 3.9.
        assertEquals("3.9 V", value(batteryCard, context.getString(R.string.text_voltage)));
        assertEquals(context.getString(R.string.text_battery_charging), value(batteryCard, context.getString(R.string.text_battery_status)));
        assertEquals(context.getString(R.string.text_power_source_usb), value(batteryCard, context.getString(R.string.text_charging_status)));
        assertEquals("Li-ion", value(batteryCard, context.getString(R.string.text_battery_technology)));
        // Its refresh timer ends with the screen.
        controller.destroy();
    }

    /**
     * A fast leftward drag: down at x 900, through 500, up at 100 within 40 ms, with only 10 px of
     * vertical drift.
     */
    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, 505, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 510, 0));
    }

    @Test
    public void screenCheckStepsThroughTheColoursAndCloses() {
        ActivityController<DeviceStatusActivity> controller = Robolectric.buildActivity(DeviceStatusActivity.class).setup();
        DeviceStatusActivity activity = controller.get();
        InfoCard screenCard = activity.findViewById(R.id.ic_screen);
        screenCard.actionView.performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        // The status screen is destroyed once its intent is taken, ending its refresh timer before
        // the check screen runs.
        controller.destroy();
        assertEquals(ScreenCheckActivity.class.getName(), check.getComponent().getClassName());

        ScreenCheckActivity screen = Robolectric.buildActivity(ScreenCheckActivity.class, check).setup().get();
        // Runs whatever is posted on the main looper during the first second before swiping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ScreenCheckView view = screen.checkView;
        // The view starts on COLORS[0] and each swipe moves one colour on, so the loop ends on the
        // last colour.
        for (int i = 1; i < ScreenCheckView.COLORS.length; i++) {
            swipeLeft(view);
            assertEquals(ScreenCheckView.COLORS[i], ((ColorDrawable) view.getBackground()).getColor());
        }
        // The index label then reads the last position out of the colour count.
        assertEquals(context.getString(R.string.text_screen_check_index, ScreenCheckView.COLORS.length,
                ScreenCheckView.COLORS.length), screen.indexView.getText().toString());
        // One swipe past the last colour closes the screen.
        swipeLeft(view);
        assertTrue(screen.isFinishing());
    }
}
