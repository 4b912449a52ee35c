/*
 * Drives the whole scan flow by hand. It seeds the device, then at each step reads the intent the
 * previous screen started and builds the next screen from it: prepare, engine-ready, then the main
 * scan screen. Background work is awaited by polling with short sleeps while advancing the main
 * looper's clock. Once results are in, the test calls the screen's item listener directly on rows
 * found by type and package. After each action it checks the rows, the started intents and the
 * ignore repository. The order matters, because each action removes a row that the later row lists
 * expect to be gone.
 */
package fancy.lib.antivirus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import antivirusscan.IgnoreAppRepository;

import core.AppContextBase;

import fancy.lib.applock.AppLockSingletons;

import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.ThreatData;

import fancysecurity.clean.battery.phonemaster.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jm.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The scan from the home card: the entry, the engine-ready screen's deep-scan choice, the scan
 * screen's risks and safe items, and the actions on a risk (uninstall, developer settings, ignore).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AntivirusMainActivityTest {
    /**
     * Installed by deviceWithRisks and expected to be flagged. It is the risk that gets
     * uninstalled.
     */
    private static final String LISTED_APP = "com.eicar.antivirus.testapp";
    /**
     * Installed and expected to be flagged. It is the risk that gets put on the ignore list.
     */
    private static final String RISKY_APP = "com.example.riskyapp";

    /**
     * Set in setUp for each test. It is used for preferences, the package manager and the
     * application's started activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The ignore list is this test's app's, not an earlier one's.
        AppLockSingletons.reset(IgnoreAppRepository.class);
        // The scan icon spins without end: frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Set anew in each test so the static context wraps this test's app rather than one from
        // an earlier test.
        AppContext.context = new AppContextBase(app);
    }

    @After
    public void tearDown() {
        // Resumes frames so later tests in the same process are not left paused.
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Advances the main looper's clock by the given time and runs the tasks that fall due within
     * it.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls up to 300 rounds of a 10 ms sleep plus 10 ms of looper time. It checks the
     * application's queue first, then the given activity's, because the next screen may be started
     * through either context. Fails the test if neither yields an intent.
     */
    private Intent nextStarted(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            idle(10);
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(from).getNextStartedActivity();
            }
        }
        assertNotNull(next);
        return next;
    }

    /**
     * Seeds a device on which a scan finds risks. The antivirus agreement is marked agreed, ADB is
     * turned on, and an activity is registered for the development-settings action. Three packages
     * are installed, of which two are expected to be flagged. A file named eicar.com with fixed
     * content is written into the external Download folder.
     */
    private void deviceWithRisks() throws IOException {
        // commit writes synchronously, so the flag is stored before any screen reads it.
        app.getSharedPreferences("antivirus", Context.MODE_PRIVATE).edit()
                .putBoolean("antivirus_agreement_agreed", true).commit();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ADB_ENABLED, 1);
        ComponentName developerSettings = new ComponentName("com.android.settings", "DevelopmentSettings");
        IntentFilter filter = new IntentFilter("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The component plus a filter with the DEFAULT category lets an implicit intent for this
        // action resolve to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(developerSettings);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(developerSettings, filter);
        for (String packageName : new String[]{LISTED_APP, RISKY_APP, "com.example.clean"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(download, "eicar.com"))) {
            out.write("X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*".getBytes(StandardCharsets.US_ASCII));
        }
    }

    /**
     * Lists the first group's rows in order, giving the package name for type 2 rows and "type N"
     * for others; a type 9 row, for example, becomes "type 9". The cast assumes every row in that
     * group is a ThreatData.
     */
    private static List<String> risks(AntivirusMainActivity activity) {
        List<String> names = new ArrayList<>();
        for (Object item : activity.threatAdapter.groups.get(0).items) {
            ThreatData threat = (ThreatData) item;
            names.add(threat.type == 2 ? threat.packageName : "type " + threat.type);
        }
        return names;
    }

    /**
     * Returns the first row in the first group with the given type that also has the given
     * package, unless packageName is null. Returns null when nothing matches.
     */
    private RiskThreatData risk(AntivirusMainActivity activity, int type, String packageName) {
        for (Object item : activity.threatAdapter.groups.get(0).items) {
            RiskThreatData threat = (RiskThreatData) item;
            if (threat.type == type && (packageName == null || packageName.equals(threat.packageName))) {
                return threat;
            }
        }
        return null;
    }

    @Test
    public void deepScanFromTheEntryShowsRisksAndEachRiskActionSettlesIt() throws Exception {
        deviceWithRisks();
        // Building the prepare screen is enough; the engine-ready intent it starts is picked up by
        // polling.
        Activity prepare = Robolectric.buildActivity(PrepareScanVirusActivity.class).setup().get();
        Intent ready = nextStarted(prepare);
        assertEquals(AntivirusEngineReadyActivity.class.getName(), ready.getComponent().getClassName());

        AntivirusEngineReadyActivity readyScreen = Robolectric.buildActivity(AntivirusEngineReadyActivity.class, ready).setup().get();
        // Confirm shows the deep-scan choice as a dialog fragment. Idling lets the fragment
        // transaction commit before the fragment is looked up by tag.
        readyScreen.findViewById(R.id.btn_confirm).performClick();
        idle(100);
        DialogFragment choose = (DialogFragment) readyScreen.getSupportFragmentManager().findFragmentByTag("ChooseDeepScanDialogFragment");
        ((AlertDialog) choose.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button takes the deep-scan choice, which the next intent carries as
        // deep_scan true.
        Intent scan = nextStarted(readyScreen);
        assertTrue(scan.getBooleanExtra("deep_scan", false));

        AntivirusMainActivity activity = Robolectric.buildActivity(AntivirusMainActivity.class, scan).setup().get();
        // Up to 1000 rounds of a 10 ms sleep and 50 ms of looper time, waiting for the scan to
        // fill the adapter's groups, which stay null until then.
        for (int i = 0; i < 1000 && activity.threatAdapter.groups == null; i++) {
            Thread.sleep(10);
            idle(50);
        }
        assertNotNull(activity.threatAdapter.groups);
        // Group 0 holds the risks in this exact order, group 1 must hold at least one safe item,
        // and the state text must read as danger.
        assertEquals(Arrays.asList("type 9", LISTED_APP, RISKY_APP, "type 3"), risks(activity));
        assertFalse(activity.threatAdapter.groups.get(1).items.isEmpty());
        assertEquals(app.getString(R.string.text_threat_danger), activity.threatStateText.getText().toString());

        // Acting on the type 9 row starts the development-settings action through the application
        // and drops that row from the list.
        activity.itemListener.onActionClick(risk(activity, 9, null));
        Intent developer = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", developer.getAction());
        assertEquals(Arrays.asList(LISTED_APP, RISKY_APP, "type 3"), risks(activity));

        activity.itemListener.onActionClick(risk(activity, 2, LISTED_APP));
        // Uninstall goes out through startActivityForResult as ACTION_DELETE with a package: URI,
        // so the outcome comes back to this activity as a result.
        Intent uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + LISTED_APP, uninstall.getDataString());
        // A cancelled uninstall keeps the row; a done one removes it.
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(LISTED_APP, RISKY_APP, "type 3"), risks(activity));
        activity.itemListener.onActionClick(risk(activity, 2, LISTED_APP));
        uninstall = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The package is removed from the package manager before the OK result is delivered, as a
        // real uninstall would leave it.
        shadowOf(app.getPackageManager()).deletePackage(LISTED_APP);
        shadowOf(activity).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(RISKY_APP, "type 3"), risks(activity));

        // Ignoring drops the row at once, but the repository write lands later, so the repository
        // is polled up to 200 times at 10 ms.
        activity.itemListener.onIgnoreClick(risk(activity, 2, RISKY_APP));
        assertEquals(Arrays.asList("type 3"), risks(activity));
        IgnoreAppRepository ignoreList = IgnoreAppRepository.getInstance(app);
        for (int i = 0; i < 200 && !ignoreList.isIgnored(RISKY_APP); i++) {
            Thread.sleep(10);
        }
        assertTrue(ignoreList.isIgnored(RISKY_APP));
    }
}
