/*
 * Opens the reminder developer screen, clicks its list rows by position and checks the stored
 * state through PermissionChecker and the shared preferences. Row 0 is expected to switch off the
 * junk clean reminder only, and row 2 to clear last_reminder_time and show Never.
 */
package fancy.lib.main.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.welvelix.common.ui.thinklist.ThinkList;

import fancy.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import fancysecurity.clean.battery.phonemaster.R;
import listitem.ThinkItem;
import listitem.ThinkValueItem;
import reminder.PermissionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reminder developer screen switches the reminders the job reads and clears the last reminder time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationReminderDeveloperActivityTest {

    @Test
    public void switchesAndClearTheStoredReminderState() {
        NotificationReminderDeveloperActivity activity =
                Robolectric.buildActivity(NotificationReminderDeveloperActivity.class).setup().get();
        // A nonzero time is written synchronously after the screen is built, so row 2 has
        // something to clear.
        activity.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).edit()
                .putLong("last_reminder_time", 1000L).commit();
        ThinkList list = activity.findViewById(R.id.tl_main);
        assertTrue(PermissionChecker.isJunkCleanReminderEnabled(activity));

        ((ThinkItem) list.getChildAt(0)).onItemClick();
        assertFalse(PermissionChecker.isJunkCleanReminderEnabled(activity));
        // The media compress reminder stays on, so row 0 touches only the junk clean switch.
        assertTrue(PermissionChecker.isMediaCompressReminderEnabled(activity));

        ((ThinkItem) list.getChildAt(2)).onItemClick();
        assertEquals(0L, activity.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)
                .getLong("last_reminder_time", 0L));
        // The row's displayed value must change along with the stored one.
        assertEquals("Never", ((ThinkValueItem) list.getChildAt(2)).valueView.getText().toString());
    }
}
