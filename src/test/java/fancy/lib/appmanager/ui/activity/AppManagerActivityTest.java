/*
 * Drives the app manager screen against packages installed into the shadow package manager, each
 * with a 1000-byte APK file. The first test checks that a package flagged as system is not listed.
 * It then selects the remaining app, confirms the backup and uninstall dialogs, and checks the
 * copied APK and the delete intent. The second test opens search from the title bar's first button
 * and checks that typed text narrows the list.
 */
package fancy.lib.appmanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app manager: user apps are listed; the chosen one is backed up as an APK copy, or uninstalled;
 * search narrows the list to the typed name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppManagerActivityTest {

    /**
     * The APK is 1000 zero bytes in the app's files directory, so a backup copy can be checked by
     * its length; versionName 2.0 appears in the backup's file name.
     */
    private static void install(Application app, String packageName, int flags) throws Exception {
        File apk = new File(app.getFilesDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[1000]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void tapPositive() {
        // Idles first so the dialog is shown before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog's button message is due a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Polls up to 100 times at 20 ms until the activity has set an adapter and returns the list
     * either way; the caller's count asserts then fail if it never loaded.
     */
    private static ListView loadedList(AppManagerActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.lv_apps);
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void listsUserAppsThenBacksUpAndUninstallsTheChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", 0);
        install(app, "com.example.system", ApplicationInfo.FLAG_SYSTEM);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = loadedList(activity);
        assertEquals(1, list.getAdapter().getCount());
        // Selects the only row, com.example.notes.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        activity.findViewById(R.id.btn_backup).performClick();
        tapPositive();
        // The backup is named package, underscore, versionName, then .apk:
        // com.example.notes_2.0.apk.
        File copy = new File(AppManagerActivity.getBackupDir(app), "com.example.notes_2.0.apk");
        // This loop only sleeps and never idles the looper: the copy is awaited by watching the
        // file length reach the source's 1000 bytes.
        for (int i = 0; i < 100 && copy.length() != 1000; i++) {
            Thread.sleep(20);
        }
        assertEquals(1000, copy.length());

        activity.findViewById(R.id.btn_uninstall).performClick();
        tapPositive();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // The uninstall is a system delete request carrying the package URI of the chosen app.
        assertEquals("package:com.example.notes", uninstall.getDataString());
    }

    @Test
    public void searchButtonFiltersTheListByTheTypedName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.notes", 0);
        install(app, "com.example.maps", 0);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ListView list = loadedList(activity);
        assertEquals(2, list.getAdapter().getCount());

        ((TitleBar.TitleButtonInfo) activity.titleBar.buttonItems.get(0)).listener.onButtonClick(null);
        assertEquals(TitleBar.TitleMode.Search, activity.titleBar.getTitleMode());
        activity.titleBar.searchSection.editText.setText("MAPS");
        // Upper-case MAPS still matches com.example.maps, so the filter ignores case.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("com.example.maps"));
    }
}
