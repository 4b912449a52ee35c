/*
 * Each check installs a package in the shadow package manager and hands a package-added broadcast
 * straight to the package receiver, with only the virus handler registered. It then polls the
 * app's started activities for the alert. A listed package gets the alert, carrying its name as an
 * extra. An unlisted package, an ignored one, or any install while the realtime flag is false gets
 * none.
 */
package fancy.lib.antivirus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import antivirusscan.IgnoreAppRepository;

import service.PackageChangeReceiver;
import service.ServiceRegistry;

import virus.VirusPackageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Realtime protection: a new app that the pattern list names raises the alert, unless protection is off or it is ignored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealtimeProtectionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the alert intent, or null after about 200 polls of 10 ms. Clearing the registry on
     * each call leaves exactly one handler, however many installs a test makes.
     */
    private Intent installAndWait(String packageName) throws InterruptedException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        // As the app joins it: the package receiver hands each install to the registered handlers.
        ServiceRegistry.getInstance().handlers.clear();
        ServiceRegistry.getInstance().handlers.add(new VirusPackageHandler());
        // The data URI uses the package: scheme, as a real package-added broadcast does.
        new PackageChangeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(10);
            // A null here means no alert within about two seconds, so each expected null costs
            // that long.
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void listedNewAppOpensTheAlertAndOthersDoNot() throws InterruptedException {
        Intent alert = installAndWait("com.eicar.antivirus.testapp");
        assertEquals(RealtimeVirusDetectedActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("com.eicar.antivirus.testapp", alert.getStringExtra(RealtimeVirusDetectedActivity.EXTRA_PACKAGE_NAME));

        assertNull(installAndWait("com.example.clean"));

        // The ignore entry is stored before the install, so the handler already sees it when the
        // package arrives.
        IgnoreAppRepository.getInstance(app).addIgnoredApp("com.example.riskyapp");
        assertNull(installAndWait("com.example.riskyapp"));
    }

    @Test
    public void noAlertWhileRealtimeProtectionIsOff() throws InterruptedException {
        // commit stores the false flag synchronously, before the install is handled.
        app.getSharedPreferences("antivirus", Context.MODE_PRIVATE).edit().putBoolean("is_realtime_monitor_enabled", false).commit();
        assertNull(installAndWait("com.eicar.antivirus.testapp"));
    }
}
