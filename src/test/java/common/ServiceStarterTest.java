/*
 * Starts StartedService in the foreground through ServiceStarter, with a callback that collects
 * results. It then runs the service's create and two start commands with Robolectric. The callback
 * must have heard nothing before the service ran, and true exactly once afterwards.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A foreground start's callback hears of success once the started service has handled the start, and only once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceStarterTest {
    /**
     * A minimal BaseService with no binder and an empty foreground notification, so only
     * BaseService's own start handling is exercised.
     */
    public static class StartedService extends BaseService {
        @Override
        public BinderProvider getBinder() {
            return null;
        }

        @Override
        public void startForegroundNotification() {
        }
    }

    @Test
    public void foregroundStartIsReportedWhenTheServiceStarts() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> heard = new ArrayList<>();
        ServiceStarter.getInstance(app).startService(new Intent(app, StartedService.class), true, true, heard::add);
        // Nothing is reported while the start has only been requested.
        assertTrue(heard.isEmpty());

        // Takes the intent that ServiceStarter passed to startService, so the service runs with
        // the same extras.
        Intent started = shadowOf(app).getNextStartedService();
        // Start ids 1 and then 2: the second start command must not report a second time.
        Robolectric.buildService(StartedService.class, started).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0));
    }
}
