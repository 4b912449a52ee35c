package fancy.lib.recentapp.ui.activity;

import android.os.Bundle;

import com.welvelix.common.ui.view.TitleBar;

import java.util.List;
import java.util.Map;

import app.listeners2.ActivityFinishClickListener2;
import app.monitor.LockHelper;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;
import recentappmvp.RecentAppPresenter;

/**
 * Recent apps: the most opened and the longest used apps of a chosen window. Usage access is asked
 * for when missing.
 */
@PresenterBinding(RecentAppPresenter.class)
public class RecentAppMainActivity extends AppBaseActivity<RecentAppPresenter> {
    public static final int DEFAULT_VALUE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_app_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_recent_apps);
        configure.setBackClickListener(new ActivityFinishClickListener2(this, 1));
        configure.apply();
        if (!LockHelper.hasUsageAccess(this)) {
            LockHelper.requestPermission(this);
        }
    }

    public void showRecentApps(int countDuration, List<Map.Entry<String, Long>> counts,
                               int timeDuration, List<Map.Entry<String, Long>> times) {
        // The layout's fragment (recent.RecentAppsFragment) shows the lists.
        Object fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (fragment instanceof RecentAppsList) {
            ((RecentAppsList) fragment).show(countDuration, counts, timeDuration, times);
        }
    }

    /** The part of the screen that lists the apps. */
    public interface RecentAppsList {
        void show(int countDuration, List<Map.Entry<String, Long>> counts, int timeDuration, List<Map.Entry<String, Long>> times);
    }
}
