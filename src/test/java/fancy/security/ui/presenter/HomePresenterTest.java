/*
 * Checks that HomePresenter reads the battery on onStart, reports it to its view as a percentage
 * along with whether to show the battery info, reads it again when the charger is unplugged, and
 * stops listening after onStop. FakeHomeView only keeps the last values it is given. battery
 * replaces the sticky ACTION_BATTERY_CHANGED intent, so each later power broadcast finds the
 * latest reading.
 */
package fancy.security.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import contract.HomeView;
import traffic.NetworkSpeed;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePresenterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static final class FakeHomeView implements HomeView {
        final Context context;
        /**
         * Stays at -2 if the presenter never reports a level.
         */
        float level = -2f;
        boolean batteryInfoVisible;

        FakeHomeView(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public void setBatteryInfoVisible(boolean visible) {
            batteryInfoVisible = visible;
        }

        @Override
        public void updateNetworkTraffic(NetworkSpeed traffic) {
        }

        @Override
        public void updateBatteryLevel(float level) {
            this.level = level;
        }
    }

    private void battery(int level, int scale, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        // Because the broadcast is sticky, its latest extras stay available to any later query for
        // ACTION_BATTERY_CHANGED.
        app.sendStickyBroadcast(intent);
    }

    @Test
    public void homeShowsTheBatteryAndFollowsTheChargerUntilStopped() {
        battery(45, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        HomePresenter presenter = new HomePresenter();
        FakeHomeView view = new FakeHomeView(app);
        presenter.takeView(view);

        presenter.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        // 45 of a scale of 50 gives 45 / 50 × 100 = 90.
        assertEquals(90f, view.level, 0.001f);
        assertTrue(view.batteryInfoVisible);

        // Unplugging the charger triggers a new reading.
        battery(44, 50, BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Only this power broadcast tells the presenter to read the battery again; the sticky
        // intent alone changes nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // 44 / 50 × 100 = 88, and a discharging status hides the battery info.
        assertEquals(88f, view.level, 0.001f);
        assertFalse(view.batteryInfoVisible);

        // After onStop the presenter no longer hears the charger.
        presenter.onStop();
        battery(50, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // The level stays at 88 rather than becoming 100, which shows that the connect broadcast
        // went unheard.
        assertEquals(88f, view.level, 0.001f);
        assertFalse(view.batteryInfoVisible);
    }
}
