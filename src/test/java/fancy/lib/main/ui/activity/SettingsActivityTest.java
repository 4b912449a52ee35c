/*
 * Checks the settings screen's navigation by clicking six rows, found by numeric view id, and
 * comparing each started intent's component with the activity class at the same index.
 */
package fancy.lib.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fancy.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;

/**
 * The settings screen: each row opens its own screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsActivityTest {

    @Test
    public void eachRowOpensItsScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // rows and screens are parallel arrays: the id at index i must open the class at index i,
        // so both change together and keep one length.
        int[] rows = {102, 103, 104, 4, 5, 6};
        Class<?>[] screens = {ChooseLanguageActivity.class, PrivacyActivity.class, AboutActivity.class,
                NotificationSettingActivity.class, AntivirusSettingsActivity.class, WebBrowserSettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // One start is taken off the queue per click, so a row that starts none fails with a
            // null intent and one that starts two misaligns every later row.
            assertEquals(screens[i].getName(), shadowOf((Activity) settings).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
