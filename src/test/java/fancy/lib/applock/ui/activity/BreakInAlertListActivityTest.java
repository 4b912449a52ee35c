/*
 * Walks one break-in alert flow through four screens, passing the intent each screen starts to the
 * next activity it builds. Two alerts are stored before each test. The summary screen's count text
 * is checked, and its view-all button leads to the list. The list's first row opens a detail
 * screen whose delete removes that alert, and the list's edit mode then deletes the rest. Database
 * counts and adapter counts are both polled, since that work ends asynchronously.
 */
package fancy.lib.applock.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import fancy.lib.applock.AppLockSingletons;

import fancysecurity.clean.battery.phonemaster.R;

import lockdata.BreakInAlertDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Break-in alerts: the summary after an unlock, the list, one alert opened and deleted, then all deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BreakInAlertListActivityTest {
    private Application app;
    private BreakInAlertDao dao;

    @Before
    public void setUp() throws Exception {
        AppLockSingletons.reset();
        // The flag is static, so each test sets it before building any screen rather than
        // inheriting the value an earlier test left.
        AppLockSecureBaseActivity.isUnlocked = true;
        app = RuntimeEnvironment.getApplication();
        dao = new BreakInAlertDao(app);
        dao.insert("com.whatsapp", null, System.currentTimeMillis() - 2000);
        // Chrome's alert is one second newer than WhatsApp's; the detail screen opened from the
        // first row shows Chrome, so the list puts the newest alert first.
        dao.insert("com.android.chrome", null, System.currentTimeMillis() - 1000);
    }

    @Test
    public void summaryListOpenDeleteOneAndDeleteAll() throws Exception {
        BreakInAlertsAfterUnlockActivity summary = Robolectric.buildActivity(BreakInAlertsAfterUnlockActivity.class).setup().get();
        TextView summaryText = summary.findViewById(R.id.tv_summary);
        // The first 2 picks the plural form and the second is filled into the text as the count.
        String expected = app.getResources().getQuantityString(R.plurals.break_in_alerts_since_last_unlock, 2, 2);
        AppLockSingletons.waitUntil(() -> expected.equals(summaryText.getText().toString()));
        summary.findViewById(R.id.btn_view_all).performClick();
        Intent listIntent = shadowOf(summary).getNextStartedActivity();

        BreakInAlertListActivity list = Robolectric.buildActivity(BreakInAlertListActivity.class, listIntent).setup().get();
        AppLockSingletons.waitUntil(() -> list.alertAdapter.getItemCount() == 2);
        AppLockSingletons.firstRow(list.findViewById(R.id.rv_alerts)).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(BreakInAlertDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        BreakInAlertDetailActivity detail = Robolectric.buildActivity(BreakInAlertDetailActivity.class, detailIntent).setup().get();
        TextView appName = detail.findViewById(R.id.tv_app_name);
        AppLockSingletons.waitUntil(() -> "com.android.chrome".equals(appName.getText().toString()));
        detail.findViewById(R.id.btn_delete).performClick();
        assertTrue(detail.isFinishing());
        // A start time of 0 counts every stored alert: two alerts minus the deleted one leaves 1.
        AppLockSingletons.waitUntil(() -> dao.countSince(0) == 1);

        list.setEditMode(true);
        list.selectAllView.performClick();
        list.findViewById(R.id.btn_delete).performClick();
        AppLockSingletons.waitUntil(() -> dao.countSince(0) == 0);
        AppLockSingletons.waitUntil(() -> list.alertAdapter.getItemCount() == 0);
    }
}
