/*
 * Checks that ServerHelper's corruption callback shows a toast only after a toggle on the
 * antivirus developer screen has been switched on.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import fancy.lib.antivirus.ui.activity.AntivirusDeveloperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A corrupted pattern source is toasted only while the antivirus developer switch is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerHelperTest {
    @Test
    public void corruptedServerIsToastedOnlyWithTheDeveloperSwitchOn() {
        ServerHelper helper = new ServerHelper(RuntimeEnvironment.getApplication());
        helper.callback.onServerCorrupted();
        // Idles the main looper so that any toast posted to it is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Starting the developer activity sets up its toggle listener. Once toggle 3 is switched
        // on, the same callback toasts "Server Corrupted!!".
        AntivirusDeveloperActivity developer = Robolectric.setupActivity(AntivirusDeveloperActivity.class);
        developer.toggleListener.onToggleButtonSwitched(3, true);
        helper.callback.onServerCorrupted();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Server Corrupted!!", ShadowToast.getTextOfLatestToast());
    }
}
