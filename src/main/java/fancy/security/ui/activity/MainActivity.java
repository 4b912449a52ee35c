/*
 * Hosts two tabs, Entry and Advanced, inside a navigation drawer. onCreate builds the drawer
 * header and menu, sends back presses to the drawer before exit, may ask the presenter to start a
 * scan, and registers with EventBus; onDestroy unregisters. The base class's tab delegate is
 * driven by the descriptor from createTabDescriptor, whose colors follow themeColor. onCreate and
 * onIndexColorChanged set that color, and onStart and onIndexColorChanged push it into the header
 * and tabs. Permission results are forwarded to the HomeFragment so it can update its side
 * message.
 */
package fancy.security.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import themecolor.ThemeColorManager;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import indexevent.IndexColorChangedEvent;

import bo.TabIconView;

import app.appupdate.UpdateController;
import app.navigation.NavigationTarget;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import contract.MainPresenterApi;
import contract.MainView;

import app.home.ui.AdvancedToolsFragment;
import app.home.ui.EntryIconProvider;
import app.home.ui.HomeFragment;
import app.home.ui.ToolsTabInfo;

import fancy.lib.main.ui.activity.BaseMainActivity;
import fancy.lib.main.ui.activity.developer.DeveloperActivity;
import fancy.security.ui.presenter.MainPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import app.monitor.TemperatureUnitProvider;
import app.monitor.ProUserChecker;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import nn.TabActivityDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import host.PresenterHost;

import mvp.PresenterBinding;

@PresenterBinding(MainPresenter.class)
public class MainActivity extends BaseMainActivity<MainPresenterApi> implements MainView, PresenterHost {
    public static final Logger logger = new Logger("MainActivity");
    public static final String entryTabName = "Entry";
    public static final String advancedTabName = "Advanced";

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Stays null when the drawer has no header view, so each use checks for null first.
     */
    public ImageView headerImage;

    /**
     * Used for the tab icons, the selected tab and the header background; read in onCreate and
     * replaced on each IndexColorChangedEvent.
     */
    public int themeColor;

    @Override
    public final void showLicenseUpgraded() {
        Toast.makeText(getApplicationContext(), getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showLicenseDowngraded() {
        Toast.makeText(this, R.string.license_downgraded, Toast.LENGTH_LONG).show();
    }

    @Override
    public final TabActivityDelegate.TabDescriptor createTabDescriptor() {
        // The color getters read themeColor each time they are called instead of caching it, so a
        // call after a color change returns the new color.
        return new TabActivityDelegate.TabDescriptorBase() {
            @Override
            public final Context getContext() {
                return MainActivity.this;
            }

            @Override
            public final int getLayoutRes() {
                return R.layout.activity_main;
            }

            @Override
            public final int getViewPagerId() {
                return R.id.vp_content;
            }

            @Override
            public final int getTabLayoutId() {
                return R.id.tl_titles;
            }

            @Override
            public final boolean isTabEnabled() {
                return true;
            }

            @Override
            public final int getTabMode() {
                return 0;
            }

            @Override
            public final boolean isSwipeable() {
                return false;
            }

            @Override
            public final int getOffscreenLimit() {
                return 2;
            }

            @Override
            public final int getIconColor() {
                return themeColor;
            }

            @Override
            public final int getTabColor() {
                return ContextCompat.getColor(MainActivity.this, R.color.white);
            }

            @Override
            public final int getSelectedColor() {
                return themeColor;
            }

            @Override
            public final List<TabActivityDelegate.TabInfo> getTabInfos() {
                // Insertion order is tab order, Entry first and then Advanced; the capacity of 2
                // matches the two tabs.
                List<TabActivityDelegate.TabInfo> tabInfos = new ArrayList<>(2);
                tabInfos.add(new TabActivityDelegate.TabInfo(entryTabName, new EntryIconProvider(), HomeFragment.class));
                tabInfos.add(new TabActivityDelegate.TabInfo(advancedTabName, new ToolsTabInfo(), AdvancedToolsFragment.class));

                return tabInfos;
            }
        };
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeColorManager themeConfig = ThemeColorManager.getInstance(this);
        // The color is read before any tab or header uses it; onStart applies it to the header and
        // tabs.
        themeColor = themeConfig.getColor();
        drawerLayout = findViewById(R.id.dl_main);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps each menu icon's own colors instead of one uniform tint.
        navigationView.setItemIconTintList(null);
        navigationView.setItemTextColor(ColorStateList.valueOf(0xFF414D5B));
        View headerRoot = navigationView.getHeaderView(0);
        // With no header view, headerImage stays null and the slogan is not set.
        if (headerRoot != null) {
            headerImage = headerRoot.findViewById(R.id.iv_header);
            TextView tvSlogan = headerRoot.findViewById(R.id.tv_slogan);
            if (tvSlogan != null) {
                tvSlogan.setText(R.string.app_slogan);
                tvSlogan.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SourceSansPro-Semibold.ttf"));
            }
        }
        MenuItem item = navigationView.getMenu().findItem(R.id.item_like);
        // The title string is formatted with the app name, so that resource must take one format
        // argument.
        item.setTitle(getString(R.string.item_text_i_like_the_app, getString(R.string.app_name)));

        // Debug mode adds a Developer entry at runtime, outside the menu resource, and its intent
        // opens DeveloperActivity.
        if (TemperatureUnitProvider.isDebugMode(this)) {
            MenuItem item2 = navigationView.getMenu().add("Developer");
            item2.setIcon(R.drawable.ic_vector_bug);
            item2.setIntent(new Intent(this, DeveloperActivity.class));
        }

        MenuItem menuItem = navigationView.getMenu().findItem(R.id.item_remove_ads);
        // The title follows pro status as it stands in onCreate, and nothing in this class updates
        // it later.
        menuItem.setTitle(getString(ProUserChecker.isProUser(this) ? R.string.my_premium : R.string.upgrade_to_premium));
        menuItem.setVisible(true);

        navigationView.setNavigationItemSelectedListener(
                new NavigationTarget(this));

        // The callback is tied to this activity's lifecycle; back closes an open drawer and calls
        // onExitRequested only when the drawer is shut.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public final void handleOnBackPressed() {
                        if (drawerLayout.isDrawerOpen(navigationView))
                            drawerLayout.closeDrawer(navigationView, true);
                        else
                            onExitRequested();
                    }
                });


        // Defaults to true, so the scan runs when the preference file or key is missing; only a
        // stored false skips it.
        boolean isGameBoosterConfigInit = true;
        SharedPreferences sharedPref = getSharedPreferences("game_booster", 0);
        if (sharedPref != null) {
            isGameBoosterConfigInit = sharedPref.getBoolean("should_init_games", true);
        }
        if (isGameBoosterConfigInit) {
            // startScan returns without doing anything if no view is attached to the presenter
            // yet.
            presenterDelegate.getPresenter().startScan();
        }

        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, so events stop reaching the activity before it is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so views are changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexColorChanged(IndexColorChangedEvent event) {
        ThemeColorManager themeConfig = ThemeColorManager.getInstance(this);
        // The new color is stored first, because setupTabs and getIconColor below read it through
        // the descriptor.
        themeColor = themeConfig.currentColor;
        if (headerImage != null) {
            headerImage.setBackgroundColor(themeColor);
        }

        // Once the descriptor is valid the delegate is expected to exist, so a null here is thrown
        // as a state error rather than skipped.
        TabActivityDelegate delegate = tabActivityDelegate;
        if (delegate == null) {
            throw new IllegalStateException("Call getTabActivityDelegate() only when getTabDescriptor returns valid value!");
        }
        delegate.setupTabs();
        TabActivityDelegate activityDelegate = tabActivityDelegate;
        if (activityDelegate == null) {
            throw new IllegalStateException("Call getTabActivityDelegate() only when getTabDescriptor returns valid value!");
        }
        // Only the selected tab's custom icon is retinted, with getIconColor, which now returns
        // the new themeColor.
        TabLayout.Tab tab = activityDelegate.tabLayout.getTabAt(activityDelegate.currentIndex);
        if (tab != null) {
            TabIconView icon = (TabIconView) tab.getCustomView();
            if (icon != null) {
                icon.setIconColorFilter(activityDelegate.tabDescriptor.getIconColor());
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Takes the first HomeFragment among the attached fragments; when there is none, the
        // result is only logged.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Fragment entryFragment = null;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof HomeFragment) {
                    entryFragment = fragment;
                    break;
                }
            }
        }
        if (entryFragment == null) {
            logger.error("no EntryFragment", null);
            return;
        }

        ((HomeFragment) entryFragment).updateSideMessage();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The header gets the current color and the tabs are set up again on every start.
        if (headerImage != null) {
            headerImage.setBackgroundColor(themeColor);
        }

        TabActivityDelegate delegate = tabActivityDelegate;
        if (delegate == null) {
            throw new IllegalStateException("Call getTabActivityDelegate() only when getTabDescriptor returns valid value!");
        }
        delegate.setupTabs();
        // Checked on each start; UpdateController decides whether a dialog actually shows.
        UpdateController.getInstance().showUpdateDialogIfNeeded(this);
    }
}
