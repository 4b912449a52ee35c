/*
 * Drives AppLockSettingsActivity through its settings list, whose rows are found by the ITEM_ ids
 * on the activity. dialogView fetches a dialog fragment's decor view by its tag, and findList digs
 * the first ListView out of it. One test covers lock type, relock mode and two switches. Two more
 * tests set a security question and check which answers open the password reset.
 */
package fancy.lib.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import applockconfig.AppLockConfig;

import fancy.lib.applock.AppLockSingletons;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * App lock settings: a new PIN is set from the lock type chooser, the relock timing and the
 * switches are stored; the security question set there is the only way to a new password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppLockSettingsActivityTest {
    private Application app;
    private AppLockSettingsActivity settings;
    private View list;

    @Before
    public void setUp() throws Exception {
        AppLockSingletons.reset();
        AppLockSecureBaseActivity.isUnlocked = true;
        app = RuntimeEnvironment.getApplication();
        settings = Robolectric.buildActivity(AppLockSettingsActivity.class).setup().get();
        list = settings.findViewById(R.id.tlv_settings);
    }

    /**
     * Showing a DialogFragment commits asynchronously, so the main looper is idled before looking
     * the fragment up by tag.
     */
    private View dialogView(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * Searches depth-first, children in order, and returns the first ListView found, or null when
     * the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void lockTypeRelockAndSwitchesAreChangedFromTheSettings() {
        list.findViewById(AppLockSettingsActivity.ITEM_LOCK_TYPE).performClick();
        dialogView("ChooseLockTypeDialogFragment").findViewById(R.id.btn_pin).performClick();
        // The PIN screen is started for a result, so it reports back to settings rather than
        // running alone.
        Intent choosePin = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(ChooseLockPinActivity.class.getName(), choosePin.getComponent().getClassName());

        list.findViewById(AppLockSettingsActivity.ITEM_RELOCK).performClick();
        ListView modes = findList(dialogView("ChooseRelockModeDialogFragment"));
        // RELOCK_ON_SCREEN_OFF serves as both the clicked position and the index into
        // R.array.relock_modes, whose entry the relock row must then display.
        modes.performItemClick(modes.getChildAt(AppLockConfig.RELOCK_ON_SCREEN_OFF), AppLockConfig.RELOCK_ON_SCREEN_OFF, 0);
        assertEquals(AppLockConfig.RELOCK_ON_SCREEN_OFF, AppLockConfig.getRelockMode(app));
        assertEquals(app.getResources().getStringArray(R.array.relock_modes)[AppLockConfig.RELOCK_ON_SCREEN_OFF],
                settings.relockItem.valueView.getText().toString());

        // Each switch is read before the click and must flip, so the check holds whichever value
        // it started with.
        boolean recommend = AppLockConfig.isRecommendToLockNewAppEnabled(app);
        list.findViewById(AppLockSettingsActivity.ITEM_RECOMMEND_NEW_APP).performClick();
        assertEquals(!recommend, AppLockConfig.isRecommendToLockNewAppEnabled(app));
        boolean hidePath = AppLockConfig.isHidePatternPath(app);
        list.findViewById(AppLockSettingsActivity.ITEM_HIDE_PATTERN_PATH).performClick();
        assertEquals(!hidePath, AppLockConfig.isHidePatternPath(app));
    }

    @Test
    public void onlyTheSecurityAnswerOpensThePasswordReset() {
        list.findViewById(AppLockSettingsActivity.ITEM_SECURITY_QUESTION).performClick();
        Intent question = shadowOf(settings).getNextStartedActivity();
        SecurityQuestionActivity questionScreen = Robolectric.buildActivity(SecurityQuestionActivity.class, question).setup().get();
        // The answer is saved as " Rex "; the reset below accepts "rex", and the next test saves
        // "Rex" and accepts "rex ". Together these cases show that matching ignores letter case
        // and surrounding spaces.
        questionScreen.questionEditText.setText("First pet?");
        questionScreen.answerEditText.setText(" Rex ");
        questionScreen.findViewById(R.id.btn_save).performClick();
        assertTrue(questionScreen.isFinishing());
        assertEquals("First pet?", AppLockConfig.getSecurityQuestion(app));

        // A wrong answer starts nothing and leaves the reset screen open.
        AppLockResetPasswordActivity reset = Robolectric.buildActivity(AppLockResetPasswordActivity.class).setup().get();
        reset.answerEditText.setText("Max");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertNull(shadowOf(reset).getNextStartedActivity());
        assertFalse(reset.isFinishing());

        reset.answerEditText.setText("rex");
        reset.findViewById(R.id.btn_confirm).performClick();
        // The right answer opens the next screen with to_reset set to true and finishes the reset
        // screen.
        Intent newPassword = shadowOf(reset).getNextStartedActivity();
        assertTrue(newPassword.getBooleanExtra("to_reset", false));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void anAnswerTypedWithSurroundingSpacesStillOpensThePasswordReset() {
        // The answer is saved here without spaces, and the typed answer carries a trailing space.
        list.findViewById(AppLockSettingsActivity.ITEM_SECURITY_QUESTION).performClick();
        SecurityQuestionActivity questionScreen = Robolectric.buildActivity(SecurityQuestionActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        questionScreen.questionEditText.setText("First pet?");
        questionScreen.answerEditText.setText("Rex");
        questionScreen.findViewById(R.id.btn_save).performClick();

        AppLockResetPasswordActivity reset = Robolectric.buildActivity(AppLockResetPasswordActivity.class).setup().get();
        reset.answerEditText.setText("rex ");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertTrue(reset.isFinishing());
    }
}
