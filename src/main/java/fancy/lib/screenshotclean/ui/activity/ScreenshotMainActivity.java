/*
 * Lists the device's screenshots grouped by day and moves the chosen ones to the recycle bin. The
 * scan runs on BackgroundExecutors.commonPool and posts its result to the main-thread handler,
 * which builds the groups and fills the adapter. Every selection change, from the grid or from the
 * photo viewer, goes through updateSelection to refresh the buttons. The list is loaded once
 * storage access is granted and again after each clean, so the adapter shows the storage as it is
 * after the move.
 */
package fancy.lib.screenshotclean.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.PhotoViewFragment;
import app.ui.handlers.ItemActionClickListener;
import common.BackgroundExecutors;
import fancy.lib.common.ui.activity.BaseScanActivity;
import fancy.lib.screenshotclean.model.Screenshot;
import fancysecurity.clean.battery.phonemaster.R;
import presenter.BasePresenter2;
import screenshotadapter.ScreenshotAdapter;
import screenshothelper.ScreenshotHelper;
import screenshotmodel.ScreenshotGroup;
import ui.gameassistant.listener.MultiActionClickListener;
import utils.SizeFormatter;
import widgetui.MainClickListener;

/**
 * The screenshots of the storage by day: the chosen ones go to the screenshot recycle bin, where
 * they stay ScreenshotHelper.RETENTION_DAYS days.
 */
public class ScreenshotMainActivity extends BaseScanActivity<BasePresenter2> implements PhotoViewFragment.PhotoProviderOwner {
    public static final String TAG = "ScreenshotMainActivity";
    public static final String DEFAULT_SOURCE = "main";

    /** Whether every screenshot is chosen. */
    public static final class SelectionState {
        public boolean allSelected;
    }

    /**
     * Holds the select-all flag that updateSelection keeps in step with the adapter; the
     * select-all button's label is chosen from it.
     */
    public final SelectionState selectionState = new SelectionState();
    /**
     * Posts background results back to the main thread, where the views and the adapter may be
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ScreenshotHelper helper;
    public ScreenshotAdapter screenshotAdapter;
    public ScreenshotAdapter adapter;
    public Button cleanButton;
    public boolean junkCleanLaunched;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_main);
        helper = new ScreenshotHelper(this);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_screenshot_cleaner);
        configure.setBackClickListener(new MultiActionClickListener(this, 2));
        configure.apply();
        screenshotAdapter = new ScreenshotAdapter();
        // Both fields hold the same adapter instance; the rest of the class reads it through
        // adapter.
        adapter = screenshotAdapter;
        adapter.listener = new ScreenshotAdapter.Listener(this) {
            @Override
            public void onSelectionChanged() {
                updateSelection();
            }
        };
        RecyclerView list = findViewById(R.id.rv_screenshots);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 2 take one of the three columns, so they sit three to a row;
                // every other type spans the full width of 3.
                return adapter.getItemViewType(position) == 2 ? 1 : 3;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        findViewById(R.id.btn_select_all).setOnClickListener(new ItemActionClickListener(this, 3));
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new MainClickListener(this, 2));
        findViewById(R.id.btn_recycle_bin).setOnClickListener(v -> startActivity(new Intent(this, ScreenshotRecycleBinActivity.class)));
        // Runs once before any load, so the buttons match the adapter's selection from the start.
        updateSelection();
    }

    @Override
    public void onStorageAccessGranted() {
        // The scan starts only here, once storage access is granted; cleanSelectedScreenshots is
        // the other caller of loadScreenshots.
        loadScreenshots();
    }

    public void loadScreenshots() {
        findViewById(R.id.v_progress).setVisibility(View.VISIBLE);
        // findScreenshots runs off the main thread; only the posted showScreenshots touches the
        // views.
        BackgroundExecutors.commonPool.execute(() -> {
            List<Screenshot> screenshots = helper.findScreenshots();
            handler.post(() -> showScreenshots(screenshots));
        });
    }

    public void showScreenshots(List<Screenshot> screenshots) {
        // The result can arrive after the activity has begun finishing; its views are then left as
        // they are.
        if (isFinishing()) {
            return;
        }
        findViewById(R.id.v_progress).setVisibility(View.GONE);
        findViewById(R.id.v_empty).setVisibility(screenshots.isEmpty() ? View.VISIBLE : View.GONE);
        List<ScreenshotGroup> groups = new ArrayList<>();
        ScreenshotGroup group = null;
        long total = 0;
        // A new group starts whenever the formatted day differs from the previous screenshot's, so
        // only neighbouring screenshots of one day share a group; days A, A, B, A give three
        // groups A(2), B(1), A(1). The grouping therefore depends on the order findScreenshots
        // returns.
        for (Screenshot screenshot : screenshots) {
            String title = DateUtils.formatDateTime(this, screenshot.dateTaken, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
            if (group == null || !group.title.equals(title)) {
                group = new ScreenshotGroup(title);
                groups.add(group);
            }
            group.items.add(screenshot);
            total += screenshot.size;
        }
        // No header for an empty list; otherwise it shows the count and the summed size, e.g.
        // screenshots of 1, 2 and 3 MB give 3 and the formatted 6 MB.
        adapter.header = screenshots.isEmpty() ? null
                : getString(R.string.text_screenshots_summary, screenshots.size(), SizeFormatter.formatSize(total));
        adapter.setScreenshotGroups(groups);
    }

    public void updateSelection() {
        ArrayList<Screenshot> selected = adapter.getSelectedScreenshots();
        // allSelected needs a non-empty list: with no screenshots, 0 == 0 would otherwise count as
        // all selected and the button would offer to select none.
        selectionState.allSelected = !adapter.screenshots.isEmpty() && selected.size() == adapter.screenshots.size();
        // Cleaning is offered only with at least one screenshot chosen.
        cleanButton.setEnabled(!selected.isEmpty());
        ((Button) findViewById(R.id.btn_select_all)).setText(selectionState.allSelected ? R.string.select_none : R.string.select_all);
    }

    /** Moves the chosen screenshots to the recycle bin, then lists the rest. */
    public void cleanSelectedScreenshots() {
        // The selection is read on the main thread before the work starts, so later taps don't
        // change which files are moved.
        ArrayList<Screenshot> selected = adapter.getSelectedScreenshots();
        findViewById(R.id.v_progress).setVisibility(View.VISIBLE);
        BackgroundExecutors.commonPool.execute(() -> {
            int moved = 0;
            for (Screenshot screenshot : selected) {
                if (helper.moveToRecycleBin(screenshot)) {
                    // Only moves that moveToRecycleBin reports as done are counted, so the toast
                    // can show fewer than were chosen.
                    moved++;
                }
            }
            int count = moved;
            handler.post(() -> {
                Toast.makeText(this, getString(R.string.toast_moved_to_recycle_bin, count), Toast.LENGTH_SHORT).show();
                // Reloading rebuilds the groups and the header from storage, so the moved
                // screenshots drop out of the list.
                loadScreenshots();
            });
        });
    }

    /** The junk clean was started from the header: this screen is done. */
    public void onJunkCleanLaunched() {
        // The flag is set before finish, so it already holds true while the activity winds down.
        junkCleanLaunched = true;
        finish();
    }

    @Override
    public PhotoViewFragment.PhotoProvider getPhotoProvider() {
        return new PhotoViewFragment.PhotoProvider() {
            @Override
            public void setSelected(int index, boolean selected) {
                // The viewer's index counts into adapter.screenshots, the same flat list that
                // getCount and getItem use.
                Screenshot screenshot = adapter.screenshots.get(index);
                // Every group containing the screenshot is updated; Screenshot equality is by
                // path, so contains matches on the path.
                for (ScreenshotGroup group : adapter.groups) {
                    if (group.items.contains(screenshot)) {
                        if (selected) {
                            group.selected.add(screenshot);
                        } else {
                            group.selected.remove(screenshot);
                        }
                    }
                }
                // The change came from the photo viewer, so the whole grid and the buttons are
                // redrawn to show it.
                adapter.notifyDataSetChanged();
                updateSelection();
            }

            @Override
            public boolean isSelected(int index) {
                // The selected list is built afresh on each call, so the answer always follows the
                // groups' current selections.
                return adapter.getSelectedScreenshots().contains(adapter.screenshots.get(index));
            }

            @Override
            public int getCount() {
                return adapter.screenshots.size();
            }

            @Override
            public int getSelectedCount() {
                return adapter.getSelectedScreenshots().size();
            }

            @Override
            public PhotoViewFragment.PhotoInfo getItem(int index) {
                Screenshot screenshot = adapter.screenshots.get(index);
                return new PhotoViewFragment.PhotoInfo() {
                    @Override
                    public String getPath() {
                        return screenshot.path;
                    }

                    @Override
                    public long getSize() {
                        return screenshot.size;
                    }

                    @Override
                    public long getDateModified() {
                        // The viewer's modification date is the time the screenshot was taken.
                        return screenshot.dateTaken;
                    }

                    @Override
                    public int getWidth() {
                        return screenshot.width;
                    }

                    @Override
                    public int getHeight() {
                        return screenshot.height;
                    }

                    @Override
                    public String getDisplayName() {
                        // The display name is the last segment of the path, e.g.
                        // "/x/Screenshots/a.png" gives "a.png".
                        return new File(screenshot.path).getName();
                    }
                };
            }

            @Override
            public void bindImage(PhotoView imageView, int index) {
                Glide.with(imageView).load(adapter.screenshots.get(index).path).into(imageView);
            }
        };
    }

    /** Asks before the chosen screenshots (arguments "count" and "size") go to the recycle bin. */
    public static class ConfirmCleanScreenshotDialogFragment extends ThinkDialogFragment.HostedDialogFragment<ScreenshotMainActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // count and size only fill the message; cleaning reads the selection from the adapter
            // again.
            Bundle args = requireArguments();
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_screenshot_cleaner);
            builder.setMessage(getString(R.string.dialog_message_clean_screenshots, args.getInt("count"),
                    SizeFormatter.formatSize(args.getLong("size"))));
            builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                // The fragment can be detached from its activity when the button is pressed; with
                // no host the click does nothing.
                ScreenshotMainActivity host = (ScreenshotMainActivity) getActivity();
                if (host != null) {
                    host.cleanSelectedScreenshots();
                }
            }, true);
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
