/*
 * Shows every launchable app in a three-column grid, with the locked ones pre-selected. Each tap
 * locks or unlocks that package right away on a background pool. loadApps gathers the apps and
 * matches them to the locked packages off the main thread, then posts showApps through the
 * main-looper handler. The title bar adds a search button and a text watcher. Returning to View
 * mode clears the filter, and Back leaves search mode before it closes the screen.
 */
package fancy.lib.applock.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.applock.listener.AddAppLockCloseListener;
import app.applock.listener.AddAppLockSearchListener;
import app.applock.listener.AddAppLockTextWatcherListener;
import app.applock.listener.AddAppLockViewListener;

import applock.AppLockManager;

import applockadapter.AppListAdapter;

import applockmodel.ScanItem;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.BackgroundExecutors;

import fancy.lib.applock.ui.presenter.InitAppLockPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import logging.Logger;

/**
 * All installed apps with their lock state: a tap locks or unlocks an app at once. The search
 * button filters the list by name.
 */
public class AddAppLockActivity extends AppLockSecureBaseActivity<Object> {
    public static final Logger LOGGER = Logger.create(AddAppLockActivity.class);

    public TitleBar titleBar;
    public AppListAdapter appListAdapter;
    private View loadingView;
    /**
     * Bound to the main looper so that results from the background pool touch views only on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_app_lock);

        titleBar = findViewById(R.id.title_bar);
        List<TitleBar.ButtonInfo> buttons = new ArrayList<>();
        buttons.add(new TitleBar.ButtonInfo(new TitleBar.IconRes(R.drawable.ic_vector_search),
                new TitleBar.TextRes(R.string.search), new AddAppLockSearchListener(this)));
        titleBar.buttonItems = buttons;
        titleBar.searchTextListener = new AddAppLockTextWatcherListener(this);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_add_app_lock);
        configure.setBackButtonListener(new AddAppLockCloseListener(this));
        configure.apply();
        titleBar.searchSection.backIcon.setOnClickListener(new AddAppLockViewListener(this));
        // Any switch back to View mode filters with null, so the full list shows again after a
        // search.
        titleBar.titleModeChangedListener = mode -> {
            if (mode == TitleBar.TitleMode.View) {
                appListAdapter.searchFilter.filter(null);
            }
        };

        appListAdapter = new AppListAdapter();
        appListAdapter.activity = this;
        // The adapter's selection doubles as the lock state: selected items are the locked ones.
        appListAdapter.selectable = true;
        appListAdapter.setHasStableIds(true);
        appListAdapter.onAppClickListener = new AppListAdapter.OnAppClickListener() {
            @Override
            public void onAppClick(ScanItem app, boolean selected) {
                // The adapter's selected flag is passed through unchanged as the lock state for
                // this package.
                setLocked(app.packageName, selected);
            }
        };
        ThinkRecyclerView recyclerView = findViewById(R.id.rv_apps);
        // The grid has three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(appListAdapter);
        loadingView = findViewById(R.id.cpb_loading);
        loadApps();
    }

    private void loadApps() {
        AppLockManager manager = AppLockManager.getInstance(this);
        BackgroundExecutors.commonPool.execute(() -> {
            ArrayList<ScanItem> apps = InitAppLockPresenter.loadLaunchableApps(this);
            // Copied into a HashSet so that each app's package name is checked in constant time.
            HashSet<String> locked = new HashSet<>(manager.getLockedPackages());
            // This holds ScanItem objects taken from apps rather than package names, because the
            // adapter's selection is filled from them. A locked package with no launchable entry
            // simply has no item here.
            HashSet<ScanItem> lockedApps = new HashSet<>();
            for (ScanItem app : apps) {
                if (locked.contains(app.packageName)) {
                    lockedApps.add(app);
                }
            }
            // The UI update is posted back to the main thread.
            handler.post(() -> showApps(apps, lockedApps));
        });
    }

    private void showApps(ArrayList<ScanItem> apps, HashSet<ScanItem> lockedApps) {
        // The load can finish after the user has left. A finishing activity skips touching its
        // views.
        if (isFinishing()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        appListAdapter.apps = apps;
        // The selection is cleared first so it exactly matches the freshly loaded locked set
        // rather than adding to an older one.
        appListAdapter.selectedPackages.clear();
        appListAdapter.selectedPackages.addAll(lockedApps);
        appListAdapter.notifyDataSetChanged();
    }

    private void setLocked(String packageName, boolean locked) {
        LOGGER.debug((locked ? "Lock " : "Unlock ") + packageName);
        AppLockManager manager = AppLockManager.getInstance(this);
        // The write runs off the main thread and the list is not redrawn, since the tapped item
        // already shows its new state.
        BackgroundExecutors.commonPool.execute(() -> {
            if (locked) {
                manager.addLockedApp(packageName);
            } else {
                manager.removeLockedApp(packageName);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In search mode, Back only returns to the list view. A second Back then closes the
        // screen.
        if (titleBar.mode == TitleBar.TitleMode.Search) {
            titleBar.setMode(TitleBar.Mode.View);
            return;
        }
        super.onBackPressed();
    }
}
