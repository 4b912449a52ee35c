/*
 * Drives the spring festival sale screen with the billing manager wired to a test Play billing
 * client, then checks the selected product, the price text, and that choosing give up in the exit
 * dialog finishes the activity. The main looper is idled after each step so that work posted to
 * the main thread by billing, by the fragment transaction that shows the dialog and by its button
 * runs before the next check.
 */
package fancy.lib.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welvelix.license.ui.presenter.LicenseUpgradePurchaseTest.TestPlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fancysecurity.clean.battery.phonemaster.R;

import purchase.BillingManager;

/**
 * The spring festival sale shows the default list's recommended product as Play prices it, and its
 * close button asks before "give up" leaves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpringFestivalSaleActivityTest {

    @Test
    public void showsThePriceAndGiveUpLeaves() {
        // The client is set on the billing singleton before the activity is built, so the screen's
        // product query is answered by TestPlay.
        BillingManager.getInstance(RuntimeEnvironment.getApplication()).setBillingClient(new TestPlay());
        SpringFestivalSaleActivity activity = Robolectric.buildActivity(SpringFestivalSaleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("subs.vip.1y.01", activity.selectedProduct.skuId);
        // The price text comes from the test client's product details, so changing TestPlay's
        // price for this product changes the expected text.
        assertEquals("$29.99", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        activity.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is found by its tag; if the activity shows it under another tag this
        // lookup returns null and the cast below fails.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ConfirmExitDiscountDialogFragment");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
