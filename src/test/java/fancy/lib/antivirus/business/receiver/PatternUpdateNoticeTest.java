/*
 * Calls the receiver's onReceive directly, twice, with the controller's app context, and watches
 * the shadow notification manager for the notice. The first call must post the notice and store a
 * check time in the virus_scan preferences. After the posted notices are cleared, a second call
 * made right away must post nothing.
 */
package fancy.lib.antivirus.business.receiver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import antivirusengine.AntivirusController;

import fancy.lib.applock.AppLockSingletons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/** The daily alarm's receiver reloads the patterns and posts the notice, at most once in 12 hours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternUpdateNoticeTest {
    @Before
    public void setUp() throws Exception {
        // The notice and its check time go to this test's app, not to an earlier one's.
        AppLockSingletons.reset(AntivirusController.class);
    }

    @Test
    public void noticeIsPostedOnceWithinTwelveHours() throws InterruptedException {
        // The context comes from the controller's appContext, so the notice and the stored time
        // are looked for in the same context the controller holds.
        Context context = AntivirusController.getInstance(RuntimeEnvironment.getApplication()).appContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        AntivirusPatternUpdateNotificationReceiver receiver = new AntivirusPatternUpdateNotificationReceiver();

        receiver.onReceive(context, new Intent());
        // Polls up to 200 times with 10 ms sleeps, about two seconds, because the notice does not
        // appear during the onReceive call itself. The assert after the loop fails if it never
        // came.
        for (int i = 0; i < 200 && notifications.getNotification(191120) == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(notifications.getNotification(191120));
        assertTrue(context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE).getLong("last_check_virus_pattern_update_time", 0) > 0);

        // Clearing first means that a null after the second call can only mean no new notice was
        // posted.
        manager.cancelAll();
        receiver.onReceive(context, new Intent());
        // A fixed 200 ms wait gives any late post time to land before absence is asserted.
        Thread.sleep(200);
        assertNull(notifications.getNotification(191120));
    }
}
