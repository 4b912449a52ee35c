/*
 * Shows one stored break-in alert by its id. onCreate reads the id from the intent, wires the
 * title bar, the photo tap and the delete button, then calls loadAlert. loadAlert reads the row on
 * a background pool and posts the values to the main-thread handler. There, showAlert fills the
 * views, or closes the screen when no row came back. deleteAlert passes the id and the photo path
 * to the dao on the pool and closes at once, without waiting.
 */
package fancy.lib.applock.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import alertdata.BreakInAlertCursorHolder;
import alertlist.BreakInAlertAdapter;

import app.applock.listener.BreakInAlertToggleListener;
import app.applock.listener.CloseBreakInAlertClickListener;

import com.welvelix.common.ui.view.TitleBar;

import common.BackgroundExecutors;

import fancysecurity.clean.battery.phonemaster.R;

import lockdata.BreakInAlertDao;

import utils.BitmapUtils;

/**
 * One break-in alert (extra alert_id): the photo over the whole screen, the app and the time in the
 * bars, which a tap on the photo hides and shows again. Delete removes the alert and its photo.
 */
public class BreakInAlertDetailActivity extends AppLockSecureBaseActivity<Object> {
    public static final String EXTRA_ALERT_ID = "alert_id";

    public TitleBar titleBar;
    public View bottomBar;
    /** A bar animation runs; taps wait for its end. */
    public boolean isAnimating;
    public boolean isBarsShown = true;

    /**
     * Bound to the main looper so that views are touched only on the UI thread once the background
     * read ends.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BreakInAlertDao dao;
    private long alertId;
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alert_detail);
        // The id is -1 when the extra is missing.
        alertId = getIntent().getLongExtra(EXTRA_ALERT_ID, -1);
        dao = new BreakInAlertDao(this);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_break_in_alerts);
        configure.setBackButtonListener(new CloseBreakInAlertClickListener(this));
        configure.apply();
        bottomBar = findViewById(R.id.v_bottom_bar);
        findViewById(R.id.iv_photo).setOnClickListener(new BreakInAlertToggleListener(this));
        findViewById(R.id.btn_delete).setOnClickListener(v -> deleteAlert());
        loadAlert();
    }

    private void loadAlert() {
        // The database read runs off the main thread; its results reach the UI only through
        // handler.post.
        BackgroundExecutors.commonPool.execute(() -> {
            String packageName = null;
            String path = null;
            long time = 0;
            // try-with-resources closes the cursor even if reading throws. With no row,
            // packageName stays null, which showAlert treats as a missing alert.
            try (Cursor cursor = dao.get(alertId)) {
                BreakInAlertCursorHolder holder = new BreakInAlertCursorHolder(cursor);
                if (holder.moveToFirst()) {
                    packageName = holder.getPackageName();
                    path = holder.getPhotoPath();
                    time = holder.getTime();
                }
            }
            // Copied into final locals because the posted lambda can only capture effectively
            // final values.
            final String finalPackageName = packageName;
            final String finalPath = path;
            final long finalTime = time;
            handler.post(() -> showAlert(finalPackageName, finalPath, finalTime));
        });
    }

    private void showAlert(String packageName, String path, long time) {
        // The screen may have closed while the read ran; in that case nothing is filled in.
        if (isFinishing()) {
            return;
        }
        if (packageName == null) {
            // Deleted meanwhile.
            finish();
            return;
        }
        // Kept for deleteAlert. It is null until this point, so a delete tapped before loading
        // ends passes a null path.
        photoPath = path;
        BreakInAlertAdapter.showPhoto((ImageView) findViewById(R.id.iv_photo), path, 1);
        // The package name is shown when no app name is found.
        String appName = BitmapUtils.getAppName(this, packageName);
        ((TextView) findViewById(R.id.tv_app_name)).setText(appName != null ? appName : packageName);
        ((TextView) findViewById(R.id.tv_time)).setText(DateUtils.formatDateTime(this, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
    }

    private void deleteAlert() {
        // Both values are captured before finishing, so the background task does not depend on the
        // activity's fields.
        final Long id = alertId;
        final String path = photoPath;
        // The dao call runs on the pool while finish() returns right away; the screen does not
        // wait for it.
        BackgroundExecutors.commonPool.execute(() -> dao.put(id, path));
        finish();
    }
}
