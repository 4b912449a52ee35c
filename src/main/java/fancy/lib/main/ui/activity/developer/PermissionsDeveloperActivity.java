/*
 * onCreate only sets up the title bar. The rows are built in onResume, so coming back from a
 * system page shows each access state afresh. All rows share one PermissionActionListener, which
 * receives the row id on a tap. Rows given no state are plain actions that only open a page.
 */
package fancy.lib.main.ui.activity.developer;

import android.Manifest;
import android.app.AlarmManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.developer.ClickActionListener;
import app.developer.PermissionActionListener;
import app.monitor.LockHelper;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;
import presenter.BasePresenter;

/**
 * Developer screen of the special accesses: each row shows whether the access is granted and opens
 * its system page (PermissionActionListener, by row id 105-112). The states refresh on return.
 */
public class PermissionsDeveloperActivity extends AppBaseActivity<BasePresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Permissions");
        configure.setBackListener(new ClickActionListener(this, 0));
        configure.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<ThinkItem> items = new ArrayList<>();
        PermissionActionListener listener = new PermissionActionListener(this, 0);
        // The listener sees only these ids, 105 to 112, so changing one changes which page its row
        // opens.
        addItem(items, listener, 105, "Draw Over Other Apps", state(LockHelper.canDrawOverlays(this)));
        addItem(items, listener, 106, "Usage Access", state(LockHelper.hasUsageAccess(this)));
        // A null value skips setValue, so the row shows only its title.
        addItem(items, listener, 107, "Permission Page", null);
        addItem(items, listener, 108, "Notification Access", state(LockHelper.query(this)));
        addItem(items, listener, 109, "App Settings", null);
        addItem(items, listener, 110, "Clear App Cache", null);
        // From API 30, all-files access is read from isExternalStorageManager; below that, the
        // write-storage runtime permission is checked instead.
        boolean storage = Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager()
                : ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        addItem(items, listener, 111, "All Files Access", state(storage));
        // canScheduleExactAlarms exists only from API 31, so below that the row is left out. A
        // null AlarmManager counts as not granted.
        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            addItem(items, listener, 112, "Exact Alarm", state(alarmManager != null && alarmManager.canScheduleExactAlarms()));
        }
        ThinkList list = findViewById(R.id.tl_main);
        list.setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * The item is added at the end of items, so the order of the calls is the order of the rows.
     */
    private void addItem(ArrayList<ThinkItem> items, ThinkItem.OnItemClickListener listener, int id, String title, String value) {
        ThinkValueItem item = new ThinkValueItem(this, id, title);
        if (value != null) {
            item.setValue(value);
        }
        item.setThinkItemClickListener(listener);
        items.add(item);
    }

    private static String state(boolean granted) {
        return granted ? "Granted" : "Not granted";
    }
}
