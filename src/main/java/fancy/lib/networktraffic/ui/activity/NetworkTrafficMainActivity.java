/*
 * Lists per-app network traffic supplied by NetworkTrafficMainPresenter, one text row per app with
 * its label and size. onCreate records a preference flag that the screen was opened and wires the
 * title bar and grant button. onResume re-checks usage access each time the screen returns, so the
 * grant panel disappears once access is given. showTraffic rebuilds the list from scratch on every
 * call.
 */
package fancy.lib.networktraffic.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.List;
import java.util.Map;

import app.cleanui.OpenDocumentTreeClickListener;
import app.monitor.LockHelper;
import app.ui.listeners.MultiActionClickListener;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.networktraffic.ui.presenter.NetworkTrafficMainPresenter;
import fancysecurity.clean.battery.phonemaster.R;
import mvp.PresenterBinding;

/**
 * Today's network traffic of each app. Without usage access a grant button is shown instead.
 */
@PresenterBinding(NetworkTrafficMainPresenter.class)
public class NetworkTrafficMainActivity extends AppBaseActivity<NetworkTrafficMainPresenter> {
    private View grantView;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entered once: the tools grid drops its red dot.
        getSharedPreferences("network_traffic", MODE_PRIVATE).edit().putBoolean("has_entered_network_traffic", true).apply();
        setContentView(R.layout.activity_network_traffic_main);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_network_traffic);
        configure.setBackClickListener(new OpenDocumentTreeClickListener(this, 1));
        configure.apply();
        grantView = findViewById(R.id.v_grant);
        list = findViewById(R.id.ll_apps);
        findViewById(R.id.btn_grant).setOnClickListener(new MultiActionClickListener(this, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only once, so returning from system settings updates the
        // panel.
        grantView.setVisibility(LockHelper.hasUsageAccess(this) ? View.GONE : View.VISIBLE);
    }

    public void showTraffic(List<Map.Entry<String, Long>> traffic) {
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        list.removeAllViews();
        PackageManager pm = getPackageManager();
        for (Map.Entry<String, Long> entry : traffic) {
            // The package name stays as the label when no installed app matches it.
            CharSequence label = entry.getKey();
            try {
                label = pm.getApplicationLabel(pm.getApplicationInfo(entry.getKey(), 0));
            } catch (PackageManager.NameNotFoundException ignored) {
                // Keeps the package name.
            }
            TextView row = new TextView(this);
            // Padding values here are raw pixels, not density-scaled.
            row.setPadding(0, 12, 0, 12);
            // Formatter.formatShortFileSize gives a short localized size such as 1.2 MB, separated
            // from the label by two spaces.
            row.setText(label + "  " + Formatter.formatShortFileSize(this, entry.getValue()));
            list.addView(row);
        }
    }
}
