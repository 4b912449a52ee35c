/*
 * Runs the first-use setup end to end with two launchable apps registered in the shadow package
 * manager. The setup screen's enable button leads to the pattern screen. Drawing the same pattern
 * twice and confirming opens the app lock's main screen, and the test then checks the config
 * flags, the stored pattern hash and the locked package list. The main screen asks for the pattern
 * through a result-returning activity, and once that returns OK it lists the one locked app.
 */
package fancy.lib.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.applock.core.LockPasswordHelper;

import applock.AppLockManager;

import applockconfig.AppLockConfig;

import fancy.lib.applock.AppLockSingletons;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** First use: choose the apps, draw and confirm a pattern; the app lock then asks for it and lists the chosen apps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitAppLockActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppLockSingletons.reset();
        // Starts locked; the main screen below is then expected to ask for the pattern first.
        AppLockSecureBaseActivity.isUnlocked = false;
        app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        for (String packageName : new String[]{"com.whatsapp", "com.example.game"}) {
            ComponentName component = new ComponentName(packageName, packageName + ".Main");
            pm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    /**
     * Checks the condition, then up to 1000 more times sleeps 10 ms and runs pending main-looper
     * messages before checking again, about ten seconds in all. Sleeping lets background threads
     * progress, and idling delivers what they post to the main thread. The final assert fails the
     * test on timeout.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !met; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    @Test
    public void chosenAppsAreLockedBehindTheNewPattern() throws Exception {
        InitAppLockActivity init = Robolectric.buildActivity(InitAppLockActivity.class).setup().get();
        waitUntil(() -> init.enableButton.isEnabled());
        // The count 1 in the label matches WhatsApp, the single app later found locked; the other
        // app is left unchosen.
        assertEquals(app.getString(R.string.btn_enable_applock, 1), init.enableButton.getText().toString());
        init.enableButton.performClick();
        Intent patternIntent = shadowOf(init).getNextStartedActivity();
        assertEquals(InitLockPatternActivity.class.getName(), patternIntent.getComponent().getClassName());

        InitLockPatternActivity pattern = Robolectric.buildActivity(InitLockPatternActivity.class, patternIntent).setup().get();
        pattern.onPatternDrawn("0125", 4);
        // Drawn twice with the same four points, once to enter the pattern and once to repeat it.
        pattern.onPatternDrawn("0125", 4);
        pattern.confirmButton.performClick();
        Intent[] main = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled for, since captured
        // locals must be effectively final.
        waitUntil(() -> (main[0] = shadowOf(pattern).getNextStartedActivity()) != null);
        assertEquals(AppLockMainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(AppLockConfig.isInited(app));
        assertTrue(AppLockConfig.isEnabled(app));
        assertTrue(LockPasswordHelper.matches("0125", AppLockConfig.getPatternHash(app)));
        assertEquals(Arrays.asList("com.whatsapp"), AppLockManager.getInstance(app).getLockedPackages());

        AppLockMainActivity lockMain = Robolectric.buildActivity(AppLockMainActivity.class, main[0]).setup().get();
        Intent confirm = shadowOf(lockMain).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmLockPatternActivity.class.getName(), confirm.getComponent().getClassName());
        shadowOf(lockMain).receiveResult(confirm, Activity.RESULT_OK, null);
        RecyclerView lockedApps = lockMain.findViewById(R.id.rv_locked_apps);
        waitUntil(() -> lockedApps.getAdapter().getItemCount() == 1);
    }
}
