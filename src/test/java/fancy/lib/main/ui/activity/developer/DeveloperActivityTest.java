/*
 * Clicks rows of the developer panel and of the licence developer screen by numeric view id,
 * checking which activity each click starts and that clearing the purchase leaves
 * LicenseController reporting not pro.
 */
package fancy.lib.main.ui.activity.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;

import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import io.LicenseController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fancy.lib.ads.AdsDebugActivity;
import fancy.lib.main.ui.activity.ChristmasSaleActivity;
import fancy.lib.main.ui.activity.SuggestOneSaleActivity;
import fancy.lib.main.ui.activity.SuggestRemoveAdsActivity;

/**
 * The developer panel opens the developer screens its rows name.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {

    @Test
    public void rowsOpenTheirDeveloperScreens() {
        // setup() brings the panel to resumed so its rows can be clicked.
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
        // Parallel to screens: the id at each index must open the class at the same index.
        int[] rows = {111, 310};
        Class<?>[] screens = {AdsDebugActivity.class, LicenseDeveloperActivity.class};
        for (int i = 0; i < rows.length; i++) {
            developer.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(developer).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The licence screen's test rows: clearing the purchase leaves the licence free, the others open their screens. */
    @Test
    public void licenceTestRowsClearThePurchaseAndOpenTheirScreens() {
        LicenseDeveloperActivity licence = Robolectric.buildActivity(LicenseDeveloperActivity.class).setup().get();
        // The check reads the controller singleton straight after the click, without idling, so
        // the purchase must be cleared within the click itself.
        licence.findViewById(1).performClick();
        assertFalse(LicenseController.getInstance().isPro());
        Class<?>[] screens = {SuggestOneSaleActivity.class, ChristmasSaleActivity.class, SuggestRemoveAdsActivity.class,
                DemoLicenseUpgradeActivity.class};
        Intent started = null;
        for (int i = 0; i < screens.length; i++) {
            // Ids 2 to 5 map in order onto screens, so a row added or moved on the licence screen
            // shifts every expected class after it.
            licence.findViewById(i + 2).performClick();
            started = shadowOf(licence).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // started holds the last intent, the one for DemoLicenseUpgradeActivity, which must carry
        // a JSON product config under sku_config_json.
        assertTrue(started.getStringExtra("sku_config_json").contains("iab_product_items"));
    }
}
