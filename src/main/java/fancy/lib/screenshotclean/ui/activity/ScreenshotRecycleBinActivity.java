/*
 * Shows the screenshot recycle bin grouped by days left, and restores or deletes the chosen items
 * for good. Loading and the restore or delete both run on BackgroundExecutors.commonPool and post
 * back to the main thread. The mode field switches the adapter between viewing and selecting, and
 * each selection change refreshes the restore and delete buttons. After a restore or delete the
 * screen returns to viewing mode and reloads from the dao.
 */
package fancy.lib.screenshotclean.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.clipboard.click.ActivityFinishClickListener;
import app.taskresult.SelectionClickListener;
import common.BackgroundExecutors;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.screenshotclean.model.RecycleBinScreenshot;
import fancysecurity.clean.battery.phonemaster.R;
import models.FlatPosition;
import presenter.BasePresenter2;
import screenshotadapter.RecycleBinAdapter;
import screenshothelper.ScreenshotHelper;
import screenshotmodel.RecycleBinGroup;
import selection.SelectionHost;

/**
 * The screenshot recycle bin, by days left: "Select" switches to choosing, and the chosen
 * screenshots are restored or deleted for good.
 */
public class ScreenshotRecycleBinActivity extends AppBaseActivity<BasePresenter2> implements SelectionHost {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ScreenshotHelper helper;
    public RecycleBinAdapter adapter;
    /**
     * Changed only through switchMode, which also updates the adapter and the buttons to match.
     */
    public int mode = MODE_VIEW;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_recycle_bin);
        helper = new ScreenshotHelper(this);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_recycle_bin);
        configure.setBackClickListener(new ActivityFinishClickListener(this, 2));
        configure.apply();
        adapter = new RecycleBinAdapter(helper);
        adapter.selectionListener = this::updateButtons;
        RecyclerView list = findViewById(R.id.rv_screenshots);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Group title rows span all 3 columns; every other item takes one cell.
                return adapter.getItemViewType(position) == FlatPosition.GROUP ? 3 : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        findViewById(R.id.btn_select).setOnClickListener(new SelectionClickListener(this, 1));
        findViewById(R.id.btn_restore).setOnClickListener(v -> apply(true));
        findViewById(R.id.btn_delete).setOnClickListener(v -> apply(false));
        // Sets up viewing mode before the first load: action bar hidden, select button shown.
        switchMode(MODE_VIEW);
        load();
    }

    public void load() {
        BackgroundExecutors.commonPool.execute(() -> {
            List<RecycleBinScreenshot> screenshots = helper.dao.getScreenshots(Long.MAX_VALUE);
            // One clock reading serves every screenshot, so those deleted at the same moment land
            // in the same group.
            long now = System.currentTimeMillis();
            // The LinkedHashMap keeps groups in the order each day count first appears in the
            // dao's list, and gathers every screenshot with that count even when they are not
            // adjacent; days 5, 5, 3, 5 give groups 5 (three items) and 3 (one item).
            Map<Integer, List<RecycleBinScreenshot>> byDays = new LinkedHashMap<>();
            for (RecycleBinScreenshot screenshot : screenshots) {
                int days = ScreenshotHelper.daysLeft(screenshot, now);
                if (!byDays.containsKey(days)) {
                    byDays.put(days, new ArrayList<>());
                }
                byDays.get(days).add(screenshot);
            }
            List<RecycleBinGroup> groups = new ArrayList<>();
            for (Map.Entry<Integer, List<RecycleBinScreenshot>> entry : byDays.entrySet()) {
                // The day count is both the plural quantity and the format argument.
                groups.add(new RecycleBinGroup(getResources().getQuantityString(R.plurals.recycle_bin_days_left,
                        entry.getKey(), entry.getKey()), entry.getKey(), entry.getValue()));
            }
            handler.post(() -> {
                // A result arriving while the activity finishes is dropped.
                if (!isFinishing()) {
                    findViewById(R.id.v_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.setGroups(groups);
                }
            });
        });
    }

    @Override
    public void switchMode(int mode) {
        this.mode = mode;
        adapter.selecting = mode == MODE_SELECT;
        findViewById(R.id.v_actions).setVisibility(mode == MODE_SELECT ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_select).setVisibility(mode == MODE_SELECT ? View.GONE : View.VISIBLE);
        // Redraws every item, since adapter.selecting was just changed.
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    public List<RecycleBinScreenshot> getSelected() {
        List<RecycleBinScreenshot> selected = new ArrayList<>();
        // groupList.groups is untyped, hence the cast; each group adds its own selected
        // screenshots.
        for (Object group : adapter.groupList.groups) {
            selected.addAll(((RecycleBinGroup) group).selected);
        }
        return selected;
    }

    public void updateButtons() {
        // Restore and delete both need at least one chosen screenshot.
        boolean any = !getSelected().isEmpty();
        findViewById(R.id.btn_restore).setEnabled(any);
        findViewById(R.id.btn_delete).setEnabled(any);
    }

    /** Restores, or deletes for good, the chosen screenshots. */
    public void apply(boolean restore) {
        // The selection is read on the main thread before the background work, so it can't change
        // midway.
        List<RecycleBinScreenshot> selected = getSelected();
        BackgroundExecutors.commonPool.execute(() -> {
            int done = 0;
            for (RecycleBinScreenshot screenshot : selected) {
                // Only items the helper reports as done are counted for the toast.
                if (restore ? helper.restore(screenshot) : helper.deleteForGood(screenshot)) {
                    done++;
                }
            }
            int count = done;
            handler.post(() -> {
                Toast.makeText(this, getString(restore ? R.string.toast_files_restored : R.string.toast_files_deleted_for_good, count),
                        Toast.LENGTH_SHORT).show();
                // Leaves selection mode before the reload.
                switchMode(MODE_VIEW);
                load();
            });
        });
    }
}
