package fancy.lib.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.welvelix.common.ui.thinklist.ThinkList;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fancysecurity.clean.battery.phonemaster.R;

import lifecycle.ActivityTracker;

import listitems.LanguageListAdapter;

import util.DeviceLocale;

/**
 * Choosing a language stores it, applies it and closes the chooser; the stored choice is the one
 * ticked when the chooser opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChooseLanguageActivityTest {
    private final Locale original = Locale.getDefault();

    /** The chosen language is process-wide: later tests get the default back. */
    @After
    public void restoreLanguage() {
        DeviceLocale.selectedLocale = null;
        Locale.setDefault(original);
    }

    @Test
    public void chosenLanguageIsStoredAppliedAndTicked() {
        // Only this test's screens are alive (earlier tests in this process never destroyed theirs)
        ActivityTracker.getInstance().activities.clear();
        ChooseLanguageActivity chooser = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        int german = Arrays.asList(ChooseLanguageActivity.languageCodes).indexOf("de");
        ThinkList list = chooser.findViewById(R.id.tlv_language);
        list.getChildAt(german).performClick();

        assertEquals("de", chooser.getSharedPreferences("main", Context.MODE_PRIVATE).getString("language", null));
        assertEquals("de", chooser.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(chooser.isFinishing());

        ChooseLanguageActivity again = Robolectric.buildActivity(ChooseLanguageActivity.class).setup().get();
        assertEquals(german, ((LanguageListAdapter) ((ThinkList) again.findViewById(R.id.tlv_language)).adapter).selectedIndex);
    }
}
