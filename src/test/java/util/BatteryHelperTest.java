/*
 * Feeds BatteryHelper a sticky ACTION_BATTERY_CHANGED broadcast and checks the values it derives
 * from it. It also checks the fallbacks used when no such broadcast exists. Last, it checks how
 * ColorfulHorizontalProgressBar picks a colour against its two boundaries.
 */
package util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import fancy.lib.devicestatus.ui.view.ColorfulHorizontalProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The device screen's battery rows and level colours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void batteryInfoIsReadFromTheBatteryBroadcast() {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, 40);
        // The level is scaled to a percentage: 40 out of a scale of 200 gives 20.
        intent.putExtra(BatteryManager.EXTRA_SCALE, 200);
        intent.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        intent.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        // Temperature comes in tenths of a degree, so 315 becomes 31.5.
        intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
        intent.putExtra(BatteryManager.EXTRA_VOLTAGE, 3850);
        intent.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        // Sent as sticky, so it stays available after sending for getBatteryInfo to read.
        context.sendStickyBroadcast(intent);

        BatteryHelper.BatteryInfo info = BatteryHelper.getBatteryInfo(context);

        assertEquals(20, info.level);
        assertEquals("Overheated", info.health);
        assertEquals("Charging", info.status);
        assertEquals("USB", info.powerSource);
        assertEquals(31.5f, info.temperature, 0.001f);
        assertEquals(3850, info.voltage);
        assertEquals("Li-ion", info.technology);
    }

    @Test
    public void withoutTheBroadcastTheBatteryIsUnknown() {
        // No broadcast is sent in this test, so health and status fall back to "Unknown" and the
        // power source to "Battery".
        BatteryHelper.BatteryInfo info = BatteryHelper.getBatteryInfo(context);
        assertEquals("Unknown", info.health);
        assertEquals("Unknown", info.status);
        assertEquals("Battery", info.powerSource);
    }

    @Test
    public void levelColourFollowsTheBoundaries() {
        ColorfulHorizontalProgressBar bar = new ColorfulHorizontalProgressBar(context, null);
        // With boundaries 40 and 45: 39 is below both and gets the normal colour, 45 sits on the
        // third boundary and still warns, and 46 is past it and shows danger.
        bar.setSecondaryBoundary(40);
        bar.setThirdBoundary(45);
        bar.setProgress(39);
        assertEquals(ColorfulHorizontalProgressBar.COLOR_NORMAL, bar.getProgressColor());
        bar.setProgress(45);
        assertEquals(ColorfulHorizontalProgressBar.COLOR_WARNING, bar.getProgressColor());
        bar.setProgress(46);
        assertEquals(ColorfulHorizontalProgressBar.COLOR_DANGER, bar.getProgressColor());
    }
}
