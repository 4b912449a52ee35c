/*
 * First-run screen where the user picks apps to lock from a three-column grid. The bound presenter
 * supplies apps through showApps: it hides the spinner, fills the adapter, replaces the selected
 * set with the presenter's preselection and enables the enable button. hideApps disables that
 * button. Each selection change rewrites the button label with the number of selected packages.
 */
package fancy.lib.applock.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import app.applock.listener.InitAppLockFinishListener;
import app.applock.listener.InitAppLockNextListener;

import app.ui.view.AppListView;

import applockadapter.AppListAdapter;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import logging.Logger;

import fancy.lib.applock.ui.presenter.InitAppLockPresenter;
import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.HashSet;

import host.PresenterHost;

import widget.selection.SelectableAdapter;

import mvp.PresenterBinding;

@PresenterBinding(InitAppLockPresenter.class)
public class InitAppLockActivity extends AppBaseActivity<Object> implements AppListView, PresenterHost {

    static {
        Logger.create(InitAppLockActivity.class);
    }

    /**
     * Has no members of its own; only passed to the adapter as its click listener.
     */
    public final AppClickListener adapterClickListener = new AppClickListener();
    public final SelectableAdapter.OnSelectionChangedListener selectionChangeListener = new SelectableAdapter.OnSelectionChangedListener() {
        @Override
        public final void onSelectionChanged() {
            // The label is formatted with the live selection count, e.g. 3 selected packages gives
            // the string filled with 3.
            enableButton.setText(getString(R.string.btn_enable_applock, adapter.selectedPackages.size()));
        }
    };
    public AppListAdapter adapter;
    public Button enableButton;
    public ProgressBar loadingBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_app_lock);

        TitleBar titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_app_lock);
        configure.setBackButtonListener(new InitAppLockFinishListener(this));
        configure.apply();

        ThinkRecyclerView thinkRecyclerView = findViewById(R.id.rv_apps);
        thinkRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        thinkRecyclerView.setLayoutManager(layoutManager);

        adapter = new AppListAdapter();
        adapter.activity = this;
        // The set is created once here; showApps clears and refills this same instance rather than
        // replacing it.
        adapter.selectedPackages = new HashSet<>();
        adapter.setHasStableIds(true);
        adapter.selectable = true;
        adapter.onAppClickListener = adapterClickListener;
        adapter.onSelectionChangedListener = selectionChangeListener;
        thinkRecyclerView.setAdapter(adapter);

        loadingBar = findViewById(R.id.cpb_loading);
        loadingBar.setIndeterminate(true);

        enableButton = findViewById(R.id.btn_enable);
        // Starts with a count of 0 before any apps are loaded.
        enableButton.setText(getString(R.string.btn_enable_applock, 0));
        enableButton.setOnClickListener(new InitAppLockNextListener(this));
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showApps(ArrayList appList, HashSet selectedApp) {
        loadingBar.setVisibility(View.GONE);

        adapter.apps = appList;
        adapter.selectedPackages.clear();
        HashSet selectedPackages = adapter.selectedPackages;
        selectedPackages.clear();
        // The adapter's selection becomes exactly the presenter's preselected set.
        selectedPackages.addAll(selectedApp);
        // Called directly so the button label shows the new count, e.g. 5 preselected apps give a
        // label with 5.
        SelectableAdapter.OnSelectionChangedListener listener = adapter.onSelectionChangedListener;
        if (listener != null) {
            listener.onSelectionChanged();
        }
        adapter.notifyDataSetChanged();
        // Enabling comes only after the list and selection are in place.
        enableButton.setEnabled(true);
    }

    @Override
    public final void hideApps() {
        // Only the button is disabled; the list and spinner are left as they are.
        enableButton.setEnabled(false);
    }

    public final class AppClickListener implements AppListAdapter.OnAppClickListener {
    }
}
