/*
 * Shows the advanced tools screen as four tool grids (optimization, network, secure, clean) and
 * implements the ToolsView callbacks for the bound ToolsPresenter. onCreateView binds the layout
 * fields, onViewCreated fills each grid with keyed tools and gives all four the same listener, and
 * onStart applies the theme background and subscribes to color-change events. The red-dot methods
 * mark tools using the same key strings that were used to fill the grids, reading per-tool
 * SharedPreferences flags. A native ad is loaded at most once per view, and its placeholder is
 * hidden for pro users.
 */
package app.home.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.applovin.impl.sdk.ad.u_2;
import com.applovin.impl.sdk.ad.v_2;
import com.google.android.gms.internal.ads.c0_2;
import com.welvelix.common.ui.view.TitleBar;

import ads.AdManager;
import app.clipboard.ClipboardMonitor;
import contract.ToolsView;
import indexevent.IndexColorChangedEvent;
import app.monitor.ProUserChecker;
import mvp.PresenterBinding;
import themecolor.ThemeColorManager;

import fancy.security.ui.presenter.ToolsPresenter;
import fancy.security.ui.view.AdvancedToolsGridView;

import fancysecurity.clean.battery.phonemaster.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@PresenterBinding(ToolsPresenter.class)
public class AdvancedToolsFragment extends BaseMvpFragment<ToolsPresenter> implements ToolsView {

    /**
     * The grid fields are null until onCreateView binds them, so the red-dot callbacks and event
     * handler must only run after the view exists.
     */
    public AdvancedToolsGridView optimizationToolsGrid;
    /**
     * A value of 0 means no color has been fetched yet, so onStart asks ThemeColorManager for one.
     * A theme color whose int value is 0 would therefore be fetched again on every start.
     */
    public int indexColor = 0;
    public AdvancedToolsGridView networkToolsGrid;
    public AdvancedToolsGridView secureToolsGrid;
    public AdvancedToolsGridView cleanToolsGrid;
    public View nativeAdPlaceholder;
    /**
     * Null until loadNativeAd runs, and reset to null in onDestroyView so that the next view can
     * load a fresh ad.
     */
    public AdManager.NativeAdLoader nativeAdHandle;

    public TitleBar titleBar;
    public LinearLayout contentLayout;

    /**
     * This one listener instance is shared by all four grids, and it is attached after each grid's
     * tools are added in onViewCreated.
     */
    public final v_2 toolsGridListener = new v_2(this, 1);

    @Override
    public final void setGameAssistantRedDot(boolean showed) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        optimizationToolsGrid.showDot(
                ContextCompat.getColor(context, R.color.red_dot),
                "game_assistant",
                showed
        );
    }

    @Override
    public final void refreshRedDots() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // network traffic
        SharedPreferences networkTrafficPrefs =
                context.getSharedPreferences("network_traffic", Context.MODE_PRIVATE);
        boolean isNetworkTrafficToolNew = !(networkTrafficPrefs != null
                && networkTrafficPrefs.getBoolean("has_entered_network_traffic", false));
        networkToolsGrid.showDot(
                ContextCompat.getColor(context, R.color.red_dot),
                "network_traffic",
                isNetworkTrafficToolNew
        );
        // whatsapp cleaner
        SharedPreferences whatsappCleanerPrefs =
                context.getSharedPreferences("whatsapp_cleaner", Context.MODE_PRIVATE);
        boolean isWhatsappCleanerNew = !(whatsappCleanerPrefs != null
                && whatsappCleanerPrefs.getBoolean("has_entered_whatsapp_cleaner", false));
        cleanToolsGrid.showDot(
                ContextCompat.getColor(context, R.color.red_dot),
                "whatsapp_cleaner",
                isWhatsappCleanerNew
        );
        // Duplicate Files Cleaner
        SharedPreferences duplicateFilesPrefs =
                context.getSharedPreferences("duplicate_files", Context.MODE_PRIVATE);
        boolean isDuplicateFilesCleanerNew = !(duplicateFilesPrefs != null
                && duplicateFilesPrefs.getBoolean("has_entered_duplicate_files_cleaner", false));
        cleanToolsGrid.showDot(
                ContextCompat.getColor(context, R.color.red_dot),
                "duplicate_files",
                isDuplicateFilesCleanerNew
        );
        // Empty Folder Cleaner
        SharedPreferences emptyFolderPrefs =
                context.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
        boolean isEmptyFolderCleanerNew = !(emptyFolderPrefs != null
                && emptyFolderPrefs.getBoolean("has_entered_empty_folder_cleaner", false));
        cleanToolsGrid.showDot(
                ContextCompat.getColor(context, R.color.red_dot),
                "empty_folder_cleaner",
                isEmptyFolderCleanerNew
        );
        // wifi security
        SharedPreferences wifiSecurityPrefs =
                context.getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
        // Evaluates to true, so the dot is shown, while has_scanned_wifi_security is unset or
        // false.
        boolean isWifiCheckToolEnteredOnce = !(wifiSecurityPrefs != null
                && wifiSecurityPrefs.getBoolean("has_scanned_wifi_security", false));
        networkToolsGrid.showDot(
                ContextCompat.getColor(context, R.color.red_dot),
                "wifi_security",
                isWifiCheckToolEnteredOnce
        );
        // permission manager
        SharedPreferences permissionManagerPrefs =
                context.getSharedPreferences("permission_manager", Context.MODE_PRIVATE);
        boolean isPermissionManagerToolEnteredOnce = !(permissionManagerPrefs != null
                && permissionManagerPrefs.getBoolean("has_entered_permission_manager", false));
        secureToolsGrid.showDot(
                ContextCompat.getColor(context, R.color.red_dot),
                "permission_manager",
                isPermissionManagerToolEnteredOnce
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The parent is passed only for layout params, with attachToRoot false, because the
        // fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_advanced, parent, false);
        contentLayout = view.findViewById(R.id.main);
        titleBar = view.findViewById(R.id.title_bar);
        optimizationToolsGrid = view.findViewById(R.id.tools_grid_view_optimization);
        networkToolsGrid = view.findViewById(R.id.tools_grid_view_network);
        secureToolsGrid = view.findViewById(R.id.tools_grid_view_secure);
        cleanToolsGrid = view.findViewById(R.id.tools_grid_view_clean);

        nativeAdPlaceholder = view.findViewById(R.id.rl_native_ad_placeholder_2);
        // Pro status is read once per view creation, so a change in status takes effect only when
        // the view is rebuilt.
        nativeAdPlaceholder.setVisibility(ProUserChecker.isPro(getContext()) ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Unregistering here rather than in onStop keeps color events arriving while the fragment
        // is stopped. This pairs with the guarded register call in onStart.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // The ad handle is released together with the view it fills. Clearing the reference lets
        // loadNativeAd start a new load for the next view.
        if (nativeAdHandle != null) {
            nativeAdHandle.destroy();
            nativeAdHandle = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexColorChanged(IndexColorChangedEvent indexColorChangedEvent) {
        ThemeColorManager indexColorManager = ThemeColorManager.getInstance(getContext());
        indexColor = indexColorManager.currentColor;
        contentLayout.setBackgroundColor(indexColor);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The color is fetched only when none is known yet. After that, the value kept from events
        // is reused.
        if (indexColor == 0) {
            indexColor = ThemeColorManager.getInstance(getContext()).getColor();
        }
        // The color is reapplied on every start, because a recreated view comes back with its
        // layout-default background.
        contentLayout.setBackgroundColor(indexColor);

        // onStart runs on each return to the foreground, but the subscription lasts until
        // onDestroy. The EventBus register call throws if the subscriber is already registered, so
        // this guard is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The configure object receives the transparent color and the advanced title resources
        // before a() is called on it.
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.b(R.color.transparent);
        titleBarConfigure.e(R.string.advanced);
        titleBarConfigure.a();
        // Each call passes the grid, a title string, that grid's inflater, a tool key and an icon.
        // The refreshRedDots and setGameAssistantRedDot methods reuse these key strings, so
        // renaming a key here needs the same change there. Six tools go into the optimization
        // grid.
        c0_2.c(optimizationToolsGrid, R.string.title_app_diary, optimizationToolsGrid.inflater,
                "app_diary", R.drawable.ic_vector_app_diary);
        c0_2.c(optimizationToolsGrid, R.string.title_game_boost, optimizationToolsGrid.inflater,
                "game_assistant", R.drawable.ic_vector_game_booster);
        c0_2.c(optimizationToolsGrid, R.string.title_device_info, optimizationToolsGrid.inflater,
                "device_status", R.drawable.ic_vector_device);
        c0_2.c(optimizationToolsGrid, R.string.title_battery_info, optimizationToolsGrid.inflater,
                "battery_info", R.drawable.ic_vector_battery_info);
        c0_2.c(optimizationToolsGrid, R.string.title_app_manager, optimizationToolsGrid.inflater,
                "app_manager", R.drawable.ic_vector_app_manager);
        c0_2.c(optimizationToolsGrid, R.string.title_recent_apps, optimizationToolsGrid.inflater,
                "recent_apps", R.drawable.ic_vector_recent_apps);
        optimizationToolsGrid.setAdvancedToolsGridViewListener(toolsGridListener);

        c0_2.c(networkToolsGrid, R.string.title_network_traffic, networkToolsGrid.inflater,
                "network_traffic", R.drawable.ic_vector_network_traffic_tools);
        c0_2.c(networkToolsGrid, R.string.title_network_speed_test, networkToolsGrid.inflater,
                "network_speed_test", R.drawable.ic_vector_speed_test);
        c0_2.c(networkToolsGrid, R.string.title_wifi_security, networkToolsGrid.inflater,
                "wifi_security", R.drawable.ic_vector_wifi_security);
        // The network grid receives three tools, and its line2 view is hidden.
        networkToolsGrid.line2.setVisibility(View.GONE);
        networkToolsGrid.setAdvancedToolsGridViewListener(toolsGridListener);

        // The secure browser entry is added through addTool directly, with its title already
        // resolved to a string.
        secureToolsGrid.addTool(secureToolsGrid.inflater, "secure_browser", R.drawable.ic_vector_secure_browser,
                secureToolsGrid.getContext().getString(R.string.title_secure_browser));
        // The instance is obtained before the static isEnabled check; its return value is not
        // used.
        ClipboardMonitor.getInstance(secureToolsGrid.getContext());
        // With the clipboard tool the secure grid holds four tools and line2 stays visible.
        // Without it the grid holds three and line2 is hidden, the same as in the network grid.
        if (ClipboardMonitor.isEnabled()) {
            c0_2.c(secureToolsGrid, R.string.title_clipboard_manager, secureToolsGrid.inflater,
                    "clipboard_manager", R.drawable.ic_vector_clipboard_manager);
        } else {
            secureToolsGrid.line2.setVisibility(View.GONE);
        }
        c0_2.c(secureToolsGrid, R.string.title_app_lock, secureToolsGrid.inflater,
                "app_lock", R.drawable.ic_vector_applock);
        c0_2.c(secureToolsGrid, R.string.title_permission_manager, secureToolsGrid.inflater,
                "permission_manager", R.drawable.ic_vector_permission_manager);
        secureToolsGrid.setAdvancedToolsGridViewListener(toolsGridListener);

        c0_2.c(cleanToolsGrid, R.string.title_similar_photos, cleanToolsGrid.inflater,
                "similar_photos", R.drawable.ic_vector_similar_photos);
        c0_2.c(cleanToolsGrid, R.string.title_big_files, cleanToolsGrid.inflater,
                "big_files_cleaner", R.drawable.ic_vector_big_files);
        c0_2.c(cleanToolsGrid, R.string.title_whatsapp_cleaner, cleanToolsGrid.inflater,
                "whatsapp_cleaner", R.drawable.ic_vector_whatsapp_cleaner);
        c0_2.c(cleanToolsGrid, R.string.title_empty_folder_cleaner, cleanToolsGrid.inflater,
                "empty_folder_cleaner", R.drawable.ic_vector_empty_folders_cleaner);
        c0_2.c(cleanToolsGrid, R.string.title_duplicate_files_cleaner, cleanToolsGrid.inflater,
                "duplicate_files", R.drawable.ic_vector_duplicate_files_cleaner);
        c0_2.c(cleanToolsGrid, R.string.title_screenshot_clean, cleanToolsGrid.inflater,
                "screenshot_cleaner", R.drawable.ic_vector_screenshot_cleaner);

        c0_2.c(cleanToolsGrid, R.string.title_photo_compress, cleanToolsGrid.inflater,
                "photo_compress", R.drawable.ic_vector_photo_compress);

        c0_2.c(cleanToolsGrid, R.string.title_video_compress, cleanToolsGrid.inflater,
                "video_compress", R.drawable.ic_vector_video_compress);

        c0_2.c(cleanToolsGrid, R.string.title_notification_clean, cleanToolsGrid.inflater,
                "notification_cleaner", R.drawable.ic_vector_notification_cleaner);

        // The clean grid gets its listener only after all nine of its tools have been added.
        cleanToolsGrid.setAdvancedToolsGridViewListener(toolsGridListener);
    }

    @Override
    public final void loadNativeAd() {
        // Only the first call per view starts a load. Later calls do nothing until onDestroyView
        // clears the handle.
        if (nativeAdHandle == null) {
            nativeAdHandle = AdManager.getInstance().load(new u_2(this, 2));
        }
    }

}
