/*
 * Each test builds minimal PackageInfo records pointing at APK files it writes under the cache
 * directory, or plain files for the file scan. It runs the engine's app scan or file scan on the
 * test thread and then reads the ScanModel's result lists. Matches come from the shipped pattern
 * list: by package name or APK content for apps, and by file content for files. Passing the same
 * content with extra bytes appended must not match.
 */
package antivirusengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import antivirusscan.ScanModel;

import fancy.lib.antivirus.model.ThreatData;

import filescan.FileScanJob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import virusscan.FileScanListener;
import virusscan.FileScanRunner;

/** A scan finds exactly what the shipped pattern list names: apps by package or APK digest, files by digest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntivirusEngineScanTest {
    /**
     * Content for an APK or file that the pattern list should match by digest. Its backslash is a
     * Java escape, so the written bytes hold a single backslash.
     */
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates the directory if needed and writes ASCII bytes, replacing any existing file of that
     * name.
     */
    private File write(File dir, String name, String content) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
        return file;
    }

    /**
     * Only the package name and the APK path are filled in, which is all the app scan reads in
     * these tests.
     */
    private PackageInfo app(String packageName, File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        return info;
    }

    /**
     * For file threats packageName holds the file path, as the file scan test below shows.
     */
    private static List<String> names(List<? extends ThreatData> threats) {
        List<String> names = new ArrayList<>();
        for (ThreatData threat : threats) {
            names.add(threat.packageName);
        }
        return names;
    }

    @Test
    public void appScanSortsListedAppsByScoreAndFindsListedApk() throws IOException {
        File apks = new File(context.getCacheDir(), "apks");
        // Three apps share the same clean APK, so for them only the package name can make a match.
        File clean = write(apks, "clean.apk", "plain app");
        List<PackageInfo> apps = Arrays.asList(
                app("com.eicar.antivirus.testapp", clean),
                app("com.example.riskyapp", clean),
                app("com.example.clean", clean),
                app("com.example.repacked", write(apks, "repacked.apk", EICAR)));
        ScanModel model = new ScanModel(context, null);

        // scanApps delivers every result before it returns, since the lists are read right after
        // it.
        AntivirusEngine.getInstance(context).impl.scanApps(apps, model.appScanCallback);

        // com.example.clean appears in neither list. The two virus entries come in this order: the
        // listed package first, then the APK matched by digest.
        assertEquals(Arrays.asList("com.eicar.antivirus.testapp", "com.example.repacked"), names(model.scanResult.virusApps));
        assertEquals(Arrays.asList("com.example.riskyapp"), names(model.scanResult.riskyApps));
        // Index 1 is the repacked app, found by its APK content, and it carries the matched
        // entry's description.
        assertEquals("EICAR-Test-File", model.scanResult.virusApps.get(1).description);
    }

    @Test
    public void anApkThatCannotBeReadIsNotKeptAsCleanForTheNextScan() throws IOException {
        File apks = new File(context.getCacheDir(), "apks");
        // late.apk does not exist yet, so the first scan cannot read it.
        List<PackageInfo> apps = Arrays.asList(app("com.example.late", new File(apks, "late.apk")));
        AntivirusEngineImpl impl = AntivirusEngine.getInstance(context).impl;
        ScanModel first = new ScanModel(context, null);
        impl.scanApps(apps, first.appScanCallback);
        // An APK that cannot be read gives no threat.
        assertEquals(0, first.scanResult.virusApps.size());

        // Writing the file afterwards checks that the second scan reads the APK again instead of
        // reusing a clean result from the first scan.
        write(apks, "late.apk", EICAR);
        ScanModel second = new ScanModel(context, null);
        impl.scanApps(apps, second.appScanCallback);
        assertEquals(Arrays.asList("com.example.late"), names(second.scanResult.virusApps));
    }

    @Test
    public void fileScanFindsOnlyListedFilesAndReleasesTheWaitingThread() throws IOException {
        File root = new File(context.getCacheDir(), "storage");
        File infected = write(new File(root, "Download"), "eicar.com", EICAR);
        // Same content plus extra text gives a different digest, so this file must not be flagged.
        write(root, "notes.txt", EICAR + " and more");
        ScanModel model = new ScanModel(context, null);
        FileScanRunner runner = AntivirusEngine.getInstance(context).impl.fileScanRunner;
        CountDownLatch latch = new CountDownLatch(1);
        ArrayList<String> infectedPaths = new ArrayList<>();

        // The job runs on the test thread. Its listener gets the runner, the model's callback, the
        // latch and a list that collects infected paths.
        new FileScanJob(runner.getFileScanner(), new FileScanListener(runner, model.fileScanCallback, latch, infectedPaths),
                new ArrayList<>(Arrays.asList(root.getAbsolutePath()))).run();

        assertEquals(Arrays.asList(infected.getAbsolutePath()), infectedPaths);
        assertEquals(Arrays.asList(infected.getAbsolutePath()), names(model.scanResult.virusFiles));
        // The latch reaching zero shows the listener releases a thread waiting for the scan to
        // finish.
        assertTrue(latch.getCount() == 0);
    }
}
