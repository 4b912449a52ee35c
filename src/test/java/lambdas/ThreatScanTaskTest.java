/*
 * Runs one deep antivirus scan over a prepared device and checks each result list. The device has
 * ADB enabled and a developer settings screen that resolves, three installed packages (one of them
 * ignored) and one file written under Download. ThreatScanTask runs synchronously on the test
 * thread and fills the presenter's ScanModel, and buildResult then splits the findings into app,
 * virus, malware and file threats.
 */
package lambdas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.provider.Settings;

import antivirusscan.IgnoreAppRepository;
import antivirusscan.ScanModel;

import core.AppContextBase;

import fancy.lib.antivirus.model.ThreatData;
import fancy.lib.antivirus.ui.presenter.AntivirusMainPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jm.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import scanresult.ThreatScanResult;

/** The antivirus scan: device risks, listed apps (ignored ones left out) and, in a deep scan, listed files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreatScanTaskTest {
    /**
     * Uses the package name when there is one and otherwise "type " plus the threat type, so
     * device-level risks with no package read as, for example, "type 0".
     */
    private static List<String> names(List<? extends ThreatData> threats) {
        List<String> names = new ArrayList<>();
        for (ThreatData threat : threats) {
            names.add(threat.packageName != null ? threat.packageName : "type " + threat.type);
        }
        return names;
    }

    private static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void deepScanFindsRisksListedAppsAndFilesButNotIgnoredApps() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the static context that the scan code reads, before the scan starts.
        AppContext.context = new AppContextBase(app);
        // commit writes the preference synchronously, so realtime monitoring is already off when
        // the scan runs.
        app.getSharedPreferences("antivirus", Context.MODE_PRIVATE).edit().putBoolean("is_realtime_monitor_enabled", false).commit();
        // ADB enabled plus a developer settings activity that can be resolved are the device state
        // behind the two typed risks asserted below.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ADB_ENABLED, 1);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.settings", "DevelopmentSettings"));
        IntentFilter developerSettings = new IntentFilter("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        developerSettings.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.android.settings", "DevelopmentSettings"),
                developerSettings);
        install(app, "com.eicar.antivirus.testapp");
        install(app, "com.example.riskyapp");
        install(app, "com.example.clean");
        // This package is installed but ignored, so no result list may contain it.
        IgnoreAppRepository.getInstance(app).addIgnoredApp("com.example.riskyapp");
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        File infected = new File(download, "eicar.com");
        try (FileOutputStream out = new FileOutputStream(infected)) {
            // Writes a fixed ASCII payload into the file that the deep scan must list.
            out.write("X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*".getBytes(StandardCharsets.US_ASCII));
        }
        AntivirusMainPresenter presenter = new AntivirusMainPresenter();
        presenter.scanModel = new ScanModel(app, null);

        // The second argument is true for the deep scan, which is what makes the files get
        // scanned; run executes on this thread.
        new ThreatScanTask(presenter, true).run();

        ThreatScanResult result = presenter.scanModel.buildResult();
        assertEquals(Arrays.asList("type 0", "type 9"), names(result.appThreats));
        assertEquals(Arrays.asList("com.eicar.antivirus.testapp"), names(result.virusThreats));
        assertTrue(result.malwareThreats.isEmpty());
        assertEquals(Arrays.asList(infected.getAbsolutePath()), names(result.fileThreats));
        // Two app threats, one virus, no malware and one file make 4 risks.
        assertEquals(4, result.getRiskCount());
    }
}
