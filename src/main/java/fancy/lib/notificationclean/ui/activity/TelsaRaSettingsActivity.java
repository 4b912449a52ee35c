/*
 * Settings screen for notification cleaning, listing apps with a master enable toggle and a search
 * field in the title bar. The presenter loads the app list, shows the loading state through
 * showLoadingSettings and delivers the data through showSettings. A mask view covers the list
 * whenever the feature is disabled. The current search text is kept in searchText and applied
 * again to the adapter's filter each time new data arrives.
 */
package fancy.lib.notificationclean.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ironsource.sdk.controller.z_2;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.listeners2.NotificationClickListener;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.notificationclean.ui.presenter.TelsaRaSettingsPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import app.telsara.listener.NotificationToggleListener;
import app.telsara.listener.SearchTextListener;

import contract.INotificationCleanSettingsPresenter;
import contract.NotificationCleanView;

import java.util.ArrayList;

import loader.IconLoader;
import mvp.PresenterBinding;
import logging.Logger;
import adapters.AppListAdapter;
import notifyclean.ComponentManager;
import core.NotificationCleanConfig;
import handlers.SearchActionListener;

@PresenterBinding(TelsaRaSettingsPresenter.class)
public class TelsaRaSettingsActivity extends AppBaseActivity<INotificationCleanSettingsPresenter> implements NotificationCleanView {

    public static final Logger LOG = new Logger("TelsaRaSettingsActivity");
    public TitleBar titleBar;

    public AppListAdapter adapter;
    public ThinkRecyclerView appList;
    public LinearLayout loadingLayout;
    public ViewGroup switchLayout;
    public View maskView;
    public TitleBar.TitleButtonInfo searchItem;
    public ComponentManager cleanHelper;
    /**
     * Null means no active search. Any non-empty value is applied to the filter again after each
     * showSettings call.
     */
    public String searchText = null;

    public final IconLoader iconLoader = new IconLoader(this);

    public final TitleBar.OnTitleModeChangedListener titleModeListener = new TitleBar.OnTitleModeChangedListener() {
        @Override
        public final void onTitleModeChanged(TitleBar.TitleMode to) {
            // Going back to View mode clears the title bar text, the stored search text and the
            // adapter filter, so the full list shows again.
            if (to == TitleBar.TitleMode.View) {
                titleBar.setSearchText(null);
                searchText = null;
                adapter.filter.filter(null);
            } else if (to == TitleBar.TitleMode.Search) {
                LOG.debug("onTitle Mode changed to search");
            } else {
                LOG.error("Should not changed to this mode: " + to, null);
            }
        }
    };

    @Override
    public final void showSettings(ArrayList appList) {
        LOG.debug("==> showSettings");
        loadingLayout.setVisibility(View.GONE);
        switchLayout.setVisibility(View.VISIBLE);
        this.appList.setVisibility(View.VISIBLE);

        SharedPreferences sharedPreferences = getSharedPreferences("notification_clean", MODE_PRIVATE);
        // The mask state here comes from the "notification_clean_enabled" preference, where a
        // missing value or store counts as disabled. onCreate instead decides it through
        // NotificationCleanConfig.isEnabled.
        boolean telsaRaEnabled = sharedPreferences != null && sharedPreferences.getBoolean("notification_clean_enabled", false);
        if (telsaRaEnabled) {
            maskView.setVisibility(View.GONE);
        } else {
            maskView.setVisibility(View.VISIBLE);
        }

        // allApps and apps start as the same list, so the full list is shown until a filter
        // narrows apps.
        adapter.allApps = appList;
        adapter.apps = appList;
        adapter.notifyDataSetChanged();
        // Applies any search typed before this data arrived to the new list, so the visible
        // results still match the search box.
        if (!TextUtils.isEmpty(searchText)) {
            adapter.filter.filter(searchText);
        }
    }

    @Override
    public final void showLoadingSettings() {
        appList.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_notification_clean_setting);

        cleanHelper = ComponentManager.getInstance(this);
        ArrayList<TitleBar.TitleButtonInfo> configs = new ArrayList<>();
        searchItem = new TitleBar.TitleButtonInfo(new TitleBar.IconInfo(R.drawable.ic_vector_search),
                new TitleBar.TextInfo(R.string.search), new z_2(this));
        // The search button is visible only if cleaning was enabled when the screen was created.
        // This value is not updated later in this method.
        boolean enable = NotificationCleanConfig.isEnabled(cleanHelper.appContext);
        searchItem.visible = enable;
        configs.add(searchItem);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText(getString(R.string.settings));
        titleBar.buttonItems = configs;
        configure.setBackClickListener(new NotificationClickListener(this, 1));
        titleBar.searchTextListener = new SearchTextListener(this);
        titleBar.searchActionListener = new SearchActionListener(this, 4);
        titleBar.titleModeChangedListener = titleModeListener;
        configure.apply();

        appList = (ThinkRecyclerView) findViewById(R.id.rv_notification_apps);
        appList.setHasFixedSize(true);
        appList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppListAdapter(this);
        adapter.listener = iconLoader;
        appList.setAdapter(adapter);

        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        switchLayout = (ViewGroup) findViewById(R.id.v_switch);
        maskView = findViewById(R.id.v_mask);

        ThinkToggleButton toggleButton = (ThinkToggleButton) findViewById(R.id.tb_enable);
        boolean telsaRaEnabled = NotificationCleanConfig.isEnabled(cleanHelper.appContext);
        // The toggle, the adapter's enabled flag and the mask start out in the same on/off state.
        // The listener is attached afterwards, so this initial setting is done before any toggle
        // callback is registered.
        if (telsaRaEnabled) {
            toggleButton.turnOn(true);
            adapter.enabled = true;
            adapter.notifyDataSetChanged();
            maskView.setVisibility(View.GONE);
        } else {
            toggleButton.turnOff(true);
            adapter.enabled = false;
            adapter.notifyDataSetChanged();
            maskView.setVisibility(View.VISIBLE);
        }
        toggleButton.setThinkToggleButtonListener(new NotificationToggleListener(this));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // In search mode, the first back press only leaves search; a press in View mode
                // closes the screen.
                if (titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
                    titleBar.switchTitleMode(TitleBar.TitleMode.View);
                } else {
                    finish();
                }
            }
        });

        // Must stay after every view is bound, because showLoadingSettings and showSettings use
        // appList, loadingLayout, switchLayout, maskView and adapter directly.
        presenterDelegate.getPresenter().loadSettings();
    }
}
