/*
 * Lists the files in AppManagerActivity's backup folder with their sizes. A tap on a row deletes
 * that file and then re-reads the folder. refresh rebuilds backups and the adapter labels
 * together, so a row position indexes the same file in both.
 */
package fancy.lib.appmanager.ui.activity;

import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.zenvotor.SwitchClickListener;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancysecurity.clean.battery.phonemaster.R;
import presenter.BasePresenter2;

/**
 * The app backups (APK copies made by the app manager); a tap on one deletes it.
 */
public class AppBackupManagerActivity extends AppBaseActivity<BasePresenter2> {
    public static final int DEFAULT_INDEX = 0;
    private final List<File> backups = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_backup_manager);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_app_backups);
        configure.setBackClickListener(new SwitchClickListener(this, 1));
        configure.apply();
        listView = findViewById(R.id.lv_backups);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The list is reloaded only when the file was really removed. A failed delete leaves
            // the row as it was.
            if (backups.get(position).delete()) {
                refresh();
            }
        });
        refresh();
    }

    private void refresh() {
        backups.clear();
        // listFiles returns null when the folder does not exist or cannot be read, and that case
        // shows an empty list.
        File[] files = AppManagerActivity.getBackupDir(this).listFiles();
        if (files != null) {
            backups.addAll(Arrays.asList(files));
        }
        List<String> labels = new ArrayList<>();
        for (File file : backups) {
            // Sizes come from File.length, which gives 0 for a file that is gone by the time it is
            // read.
            labels.add(file.getName() + "  " + Formatter.formatShortFileSize(this, file.length()));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }
}
