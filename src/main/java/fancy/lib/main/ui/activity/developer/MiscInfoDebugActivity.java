package fancy.lib.main.ui.activity.developer;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Formatter;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.monitor.TemperatureUnitProvider;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkKeyValueItem;
import monitor.ProcessMonitor;
import presenter.BasePresenter;
import push.PushProfile;
import storage.StorageSizeUtils;

/**
 * Developer screen of what the start recorded: versions, install time and source, launches,
 * process lifetimes, the Firebase installation id, the push token and the storage total.
 */
public class MiscInfoDebugActivity extends AppBaseActivity<BasePresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Misc Info");
        configure.setBackListener(v -> finish());
        configure.apply();

        SharedPreferences main = getSharedPreferences("main", MODE_PRIVATE);
        long installTime = main.getLong("install_time", 0L);
        ArrayList<ThinkItem> items = new ArrayList<>();
        items.add(new ThinkKeyValueItem(this, "Version Code", String.valueOf(TemperatureUnitProvider.getVersionCode(this))));
        items.add(new ThinkKeyValueItem(this, "Fresh Install Version Code", String.valueOf(main.getAll().get("fresh_install_version_code"))));
        items.add(new ThinkKeyValueItem(this, "Install Time",
                installTime > 0 ? DateFormat.getDateTimeInstance().format(new Date(installTime)) : "Unknown"));
        items.add(new ThinkKeyValueItem(this, "Promotion Source", main.getString("promotion_source", null)));
        items.add(new ThinkKeyValueItem(this, "Launch Times", String.valueOf(TemperatureUnitProvider.getLaunchTimes(this))));
        items.add(new ThinkKeyValueItem(this, "Process Start Count",
                String.valueOf(ProcessMonitor.configStore.getLong(this, "process_start_count", 0L))));
        items.add(new ThinkKeyValueItem(this, "Last Process Alive (s)",
                String.valueOf(ProcessMonitor.configStore.getLong(this, "last_process_alive_duration", 0L) / 1000L)));
        items.add(new ThinkKeyValueItem(this, "Firebase Installation Id", main.getString("firebase_installation_id", null)));
        items.add(new ThinkKeyValueItem(this, "Push Token", PushProfile.CONFIG_STORE.getString(this, "push_token", null)));
        items.add(new ThinkKeyValueItem(this, "Total Storage", Formatter.formatFileSize(this, StorageSizeUtils.totalSize)));
        ThinkList list = findViewById(R.id.tl_main);
        list.setAdapter(new ThinkItemAdapter(items));
    }
}
