/*
 * Screen that lists app usage: showAppUsage receives an AppUsageData and writes its total time
 * plus one text row per app, with each app's label and foreground time. onCreate sets up the title
 * bar and the reminder button and asks for usage access when it is missing. The bound
 * TodayAppUsagePresenter is the object behind the TodayAppUsageView this activity implements.
 */
package fancy.lib.appdiary.ui.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import app.developer.ClickActionListener;
import app.monitor.LockHelper;
import appusage.AppUsageData;
import appusageview.TodayAppUsageView;
import fancy.lib.appdiary.ui.presenter.TodayAppUsagePresenter;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;

/**
 * App diary: how long each app was used over the last day. The reminder button asks for exact
 * alarms (Android 12+).
 */
@PresenterBinding(TodayAppUsagePresenter.class)
public class AppDiaryActivity extends AppBaseActivity<TodayAppUsagePresenter> implements TodayAppUsageView {
    private TextView totalView;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_diary);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_app_diary);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        totalView = findViewById(R.id.tv_total);
        list = findViewById(R.id.ll_apps);
        View remind = findViewById(R.id.btn_remind);
        // SDK 31 is Android 12; on older systems the button is GONE, so it takes no space in the
        // layout.
        remind.setVisibility(Build.VERSION.SDK_INT >= 31 ? View.VISIBLE : View.GONE);
        remind.setOnClickListener(new ClickActionListener(this, 2));
        // This check runs on every onCreate, including recreations, so the request repeats for as
        // long as access stays missing.
        if (!LockHelper.hasUsageAccess(this)) {
            LockHelper.requestPermission(this);
        }
    }

    @Override
    public void showAppUsage(AppUsageData data) {
        // The division by 1000 turns milliseconds into the whole seconds that formatElapsedTime
        // takes, for example 3 725 000 ms becomes 3725 s and "1:02:05".
        totalView.setText(DateUtils.formatElapsedTime(data.totalTime / 1000));
        // Rows from an earlier delivery are removed, so each call replaces the list instead of
        // adding to it.
        list.removeAllViews();
        PackageManager pm = getPackageManager();
        for (AppUsageData.AppUsage usage : data.apps) {
            CharSequence label = usage.packageName;
            try {
                // When the package is no longer installed, the lookup throws and the row shows the
                // raw package name.
                label = pm.getApplicationLabel(pm.getApplicationInfo(usage.packageName, 0));
            } catch (PackageManager.NameNotFoundException ignored) {
                // Keeps the package name.
            }
            TextView row = new TextView(this);
            // These are raw pixels, not dp, so the spacing varies with screen density.
            row.setPadding(0, 12, 0, 12);
            // The label and the time are separated by two spaces, for example 125 s of use shows
            // as "Maps  02:05".
            row.setText(label + "  " + DateUtils.formatElapsedTime(usage.foregroundTime / 1000));
            list.addView(row);
        }
    }
}
