package fancy.lib.main.ui.activity.developer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fancy.lib.ads.AdsDebugActivity;

/**
 * The developer panel opens the developer screens its rows name.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {

    @Test
    public void rowsOpenTheirDeveloperScreens() {
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        int[] rows = {111, 310};
        Class<?>[] screens = {AdsDebugActivity.class, LicenseDeveloperActivity.class};
        for (int i = 0; i < rows.length; i++) {
            developer.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(developer).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
