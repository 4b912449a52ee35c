/*
 * Walks ChooseLockPinActivity through its stages by feeding keys straight into the dial pad's
 * listener. Each stage is then checked on uiStage, and what ends up in AppLockConfig is checked
 * last. A PIN is stored only after a matching second entry, and only in hashed form.
 */
package fancy.lib.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import app.applock.core.LockPasswordHelper;

import applockconfig.AppLockConfig;

import com.welvelix.common.ui.view.dialpad.DialPadView;

import fancy.lib.applock.ui.activity.ChooseLockPinActivity;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Setting a PIN: entered twice alike it becomes the lock (only its hash is kept); a differing re-entry starts over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseLockPinActivityTest {

    @Before
    public void setUp() throws Exception {
        AppLockSingletons.reset();
    }

    /**
     * Converts each digit character to its number, so '1' becomes 1, and always ends the entry
     * with KEY_CONFIRM.
     */
    private static void type(DialPadView dialPad, String keys) {
        for (char key : keys.toCharArray()) {
            dialPad.listener.onKeyPressed(key - '0');
        }
        dialPad.listener.onKeyPressed(ChooseLockPinActivity.KEY_CONFIRM);
    }

    @Test
    public void aPinConfirmedTwiceBecomesTheLock() {
        ChooseLockPinActivity activity = Robolectric.buildActivity(ChooseLockPinActivity.class).setup().get();
        DialPadView dialPad = activity.findViewById(R.id.dialpad);

        // A two-digit PIN is not accepted, so the stage stays at introduction. The field is
        // emptied so the next entry starts from nothing.
        type(dialPad, "12");
        assertEquals(ChooseLockPinActivity.STAGE_INTRODUCTION, activity.uiStage);
        activity.pinEditText.setText(null);
        type(dialPad, "1234");
        assertEquals(ChooseLockPinActivity.STAGE_NEED_TO_CONFIRM, activity.uiStage);
        // A confirmation that differs moves the activity to CONFIRM_WRONG, and no hash has been
        // stored yet.
        type(dialPad, "1235");
        assertEquals(ChooseLockPinActivity.STAGE_CONFIRM_WRONG, activity.uiStage);
        assertNull(AppLockConfig.getPinHash(activity));

        // After the mismatch, "1234" is entered once more and confirmed once, which finishes the
        // activity with RESULT_OK.
        type(dialPad, "1234");
        type(dialPad, "1234");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(AppLockConfig.LOCK_TYPE_PIN, AppLockConfig.getLockType(activity));
        // The stored value must not contain the PIN's digits, and it must match only "1234".
        String stored = AppLockConfig.getPinHash(activity);
        assertFalse(stored.contains("1234"));
        assertTrue(LockPasswordHelper.matches("1234", stored));
        assertFalse(LockPasswordHelper.matches("1235", stored));
    }
}
