/*
 * The presenter is bound to a stub view that records each callback as a label in calls, so tests
 * can read the order and content of its reports. Each label names what that callback stands for in
 * these tests, not the method's name. Scan work completes outside the call that starts it, so
 * tests wait by polling with sleeps while advancing the main looper.
 */
package fancy.lib.antivirus.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import antivirusscan.IgnoreAppRepository;

import app.security.view.ScanResultView;

import fancy.lib.common.avengine.model.ScanResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** App details: one app is scanned against the pattern list, and it can go on the ignore list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntivirusAppsPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private final ScanResultView view = new ScanResultView() {
        @Override
        public void showScanEmpty() {
            calls.add("scanning");
        }

        @Override
        public void showScanResult(ScanResult result) {
            // The label joins score and summary, so "result 9 Android.Test.Eicar" means a score of
            // 9 with that summary.
            calls.add("result " + result.score + " " + result.summary);
        }

        @Override
        public void showScanStart() {
            calls.add("ignored");
        }

        @Override
        public void showScanStop() {
            calls.add("not installed");
        }

        @Override
        public Context getContext() {
            return context;
        }
    };

    /**
     * Each call makes a new presenter bound to the recording view.
     */
    private AntivirusAppsPresenter presenter() {
        AntivirusAppsPresenter presenter = new AntivirusAppsPresenter();
        presenter.takeView(view);
        return presenter;
    }

    /**
     * Registers a package with only its name set, so it counts as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Up to 500 rounds of a 10 ms sleep and 100 ms of looper time, until at least count calls are
     * recorded. It returns without failing when time runs out, leaving the assertions to fail.
     */
    private void awaitCalls(int count) throws InterruptedException {
        for (int i = 0; i < 500 && calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void listedAppIsReportedWithItsScoreAndUninstalledAppIsNotScanned() throws InterruptedException {
        install("com.eicar.antivirus.testapp");
        AntivirusAppsPresenter presenter = presenter();

        presenter.scanApp("com.eicar.antivirus.testapp");
        // The second scan starts only after the first has reported twice, so the not-installed
        // report comes third. No wait follows it, so that report must arrive during the scanApp
        // call.
        awaitCalls(2);
        presenter.scanApp("com.example.gone");

        assertEquals("scanning", calls.get(0));
        assertEquals("result 9 Android.Test.Eicar", calls.get(1));
        assertEquals("not installed", calls.get(2));
    }

    @Test
    public void ignoredAppIsStoredAndShownSafe() throws InterruptedException {
        install("com.example.riskyapp");
        presenter().addToIgnoreList("com.example.riskyapp");

        IgnoreAppRepository repository = IgnoreAppRepository.getInstance(context);
        // The write lands after addToIgnoreList returns, so the repository is polled up to 500
        // times at 10 ms.
        for (int i = 0; i < 500 && !repository.isIgnored("com.example.riskyapp"); i++) {
            Thread.sleep(10);
        }
        assertTrue(repository.isIgnored("com.example.riskyapp"));
        assertEquals("ignored", calls.get(0));
    }
}
