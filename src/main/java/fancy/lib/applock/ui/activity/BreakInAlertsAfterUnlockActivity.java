/*
 * Sums up the break-in alerts recorded since the user last looked, after a right unlock. onCreate
 * keeps the old last-seen time, stamps the current time at once, then counts alerts since the old
 * time on a background pool and reads the first row of dao.query. The results are posted to the
 * main-thread handler, where showSummary fills the views. This screen extends AppBaseActivity, not
 * the secure base the other alert screens use.
 */
package fancy.lib.applock.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.TextView;

import alertdata.BreakInAlertCursorHolder;
import alertlist.BreakInAlertAdapter;

import app.applock.listener.BreakInAlertsCloseListener;
import app.applock.listener.BreakInAlertsSettingsOpenListener;

import com.welvelix.common.ui.view.TitleBar;

import common.BackgroundExecutors;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;

import lockdata.BreakInAlertConfig;
import lockdata.BreakInAlertDao;

import utils.BitmapUtils;

/**
 * Shown after a right unlock when break-in alerts were recorded since the user last looked: how
 * many, and the newest one (photo, app, time). From here the whole list or the settings open. Once
 * shown, these alerts count as seen.
 */
public class BreakInAlertsAfterUnlockActivity extends AppBaseActivity<Object> {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alerts_after_unlock);

        List<TitleBar.ButtonInfo> buttons = new ArrayList<>();
        buttons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_settings),
                new TitleBar.TextRes(R.string.settings), new BreakInAlertsSettingsOpenListener(this)));
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.buttonItems = buttons;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_break_in_alerts);
        configure.setBackButtonListener(new BreakInAlertsCloseListener(this));
        configure.apply();
        // OK and the back button use the same close listener class.
        findViewById(R.id.btn_ok).setOnClickListener(new BreakInAlertsCloseListener(this));
        // The list is opened and this screen finishes, so back from the list does not return here.
        findViewById(R.id.btn_view_all).setOnClickListener(v -> {
            startActivity(new Intent(this, BreakInAlertListActivity.class));
            finish();
        });

        final BreakInAlertConfig config = BreakInAlertConfig.getInstance(this);
        // Captured before the overwrite below; the background count uses this old value.
        final long lastSeenTime = config.getLastSeenTime();
        // Stamped at once, so the alerts count as seen even if the screen closes before the count
        // arrives.
        config.setLastSeenTime(System.currentTimeMillis());
        final BreakInAlertDao dao = new BreakInAlertDao(this);
        BackgroundExecutors.commonPool.execute(() -> {
            // The count and the row shown come from the same background task, but from two
            // separate queries.
            int count = dao.countSince(lastSeenTime);
            String packageName = null;
            String photoPath = null;
            long time = 0;
            // Only the first row of the query is read; the cursor is closed by try-with-resources.
            try (Cursor cursor = dao.query()) {
                BreakInAlertCursorHolder holder = new BreakInAlertCursorHolder(cursor);
                if (holder.moveToFirst()) {
                    packageName = holder.getPackageName();
                    photoPath = holder.getPhotoPath();
                    time = holder.getTime();
                }
            }
            final String finalPackageName = packageName;
            final String finalPhotoPath = photoPath;
            final long finalTime = time;
            handler.post(() -> showSummary(count, finalPackageName, finalPhotoPath, finalTime));
        });
    }

    private void showSummary(int count, String packageName, String photoPath, long time) {
        // With no row, or once the screen is closing, the views keep their layout defaults.
        if (isFinishing() || packageName == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_summary)).setText(getResources().getQuantityString(
                R.plurals.break_in_alerts_since_last_unlock, count, count));
        BreakInAlertAdapter.showPhoto((ImageView) findViewById(R.id.iv_photo), photoPath, 2);
        // The package name is shown when no app name is found.
        String appName = BitmapUtils.getAppName(this, packageName);
        ((TextView) findViewById(R.id.tv_app_name)).setText(appName != null ? appName : packageName);
        ((TextView) findViewById(R.id.tv_time)).setText(DateUtils.formatDateTime(this, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
    }
}
