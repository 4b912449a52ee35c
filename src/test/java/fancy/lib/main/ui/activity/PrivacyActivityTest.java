/*
 * Checks the privacy screen under Robolectric with a bare Application: it clicks views by numeric
 * id and reads the outcome from the "main" shared preferences and from the shadow's record of
 * started activities.
 */
package fancy.lib.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The privacy screen: its switch stores whether user data may be collected, and its first row
 * opens the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyActivityTest {

    @Test
    public void collectDataSwitchIsStoredAndPolicyOpens() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The default passed is true, so this passes whether the key is unset or stored as true;
        // only the later check proves false was written.
        assertTrue(privacy.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("is_collect_user_data_allowed", true));
        privacy.findViewById(3).performClick();
        assertFalse(privacy.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("is_collect_user_data_allowed", true));

        privacy.findViewById(1).performClick();
        // getNextStartedActivity takes one recorded start off the shadow's queue, so an earlier
        // start from the switch click would be read here instead.
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());
    }
}
