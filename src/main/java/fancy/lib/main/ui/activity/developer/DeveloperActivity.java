/*
 * Builds a developer settings screen of four lists (info, common, app and features), backed mostly
 * by the "main" and "app_remote_config" shared preferences. onCreate fills all four lists, and
 * populateInfoList and populateCommonList rebuild their whole adapters, so calling them again
 * refreshes the values shown. Every switch row shares toggleClickListener, which writes its
 * preference key and, for some ids, also updates logging and the ad manager or ends the process.
 * Every plain value row shares itemClickListener. Three nested dialog fragments hosted by this
 * activity collect a fake country code, a user random number in 0–99 and an install time choice.
 */
package fancy.lib.main.ui.activity.developer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import ads.AdInitParams;
import ads.AdManager;

import com.applovin.impl.sdk.ad.v_2;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import androidx.core.content.ContextCompat;

import delegate.DelegateConfig;

import app.developer.DelayedAction;
import app.developer.InstallTimeDialogListener;
import app.developer.RandomNumberDialogListener;

import fancy.lib.application.ApplicationDelegateManager;
import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import app.ui.handlers.DebugClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listeners.OkClickListener;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkKeyValueItem;
import listitem.ThinkValueItem;

import logging.Logger;

import app.monitor.TemperatureUnitProvider;

import presenter.BasePresenter;

import app.remoteconfig.RemoteConfigBase;
import app.remoteconfig.ConfigLoader;
import app.remoteconfig.RemoteConfigManager2;
import app.remoteconfig.RemoteConfigManager3;
import app.remoteconfig.RemoteConfigTestFlags;

import utils.BitmapUtils;

/**
 * Screen that lists developer info and switches; it has no presenter logic of its own beyond the
 * BasePresenter type it is declared with.
 */
public class DeveloperActivity extends AppBaseActivity<BasePresenter> {
    /**
     * Final, and assigned once in the static initializer at the end of the class.
     */
    public static final int DEFAULT_FLAGS;

    /**
     * Single instance attached to every clickable value row in all four lists (info, common, app
     * and features), so all row clicks that are not switches go through it.
     */
    public final v_2 itemClickListener = new v_2(this, 2);

    /**
     * Shared by every switch row (ids 101, 102, 104, 109, 202, 208, 8 and 9). canToggle can veto a
     * switch change, and onToggleSwitched stores and applies the new state.
     */
    public final ThinkListItem.ItemClickListener toggleClickListener = new ThinkListItem.ItemClickListener() {
        @Override
        public final boolean canToggle(int itemId, boolean isChecked) {
            // Turning on the fake region asks for a country code first
            if (itemId == 102 && !isChecked) {
                // The dialog is shown instead of flipping the switch; returning false leaves the
                // row unchanged until the dialog stores a code.
                new UseFakeRegionDialogFragment().show(DeveloperActivity.this.getSupportFragmentManager(),
                        "UseFakeRegionDialogFragment");
                return false;
            }
            return true;
        }

        @Override
        public final void onToggleSwitched(int itemId, boolean isChecked) {
            // Shared across cases; each case that uses it assigns it from its own preferences
            // before use, and it stays null if the preferences are null.
            SharedPreferences.Editor editor = null;
            switch (itemId) {
                // Besides storing the flag, the new state takes effect at once: the logger level
                // becomes 1 when on and 6 when off, and the ad manager is updated too.
                case 101: // Debug
                    SharedPreferences sp101 = DeveloperActivity.this.getSharedPreferences("main", 0);
                    if (sp101 != null) {
                        editor = sp101.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("debug_enabled", isChecked);
                        editor.apply();
                    }

                    if (isChecked) {
                        Logger.setLogLevel(1);
                    } else {
                        Logger.setLogLevel(6);
                    }

                    // The ad manager's own flag is always set, but its init params are only
                    // updated when they already exist, so that both agree on the debug state.
                    AdManager adSdkManager = AdManager.getInstance();
                    adSdkManager.debugEnabled = isChecked;
                    AdInitParams initParams = adSdkManager.initParams;
                    if (initParams != null) {
                        initParams.setDebugEnabled(isChecked);
                    }
                    break;
                case 102: // Use fake region
                    // Only switching off is handled here, because switching on is intercepted by
                    // canToggle. Putting null removes the key, and the list rebuild then makes the
                    // row's comment fall back to BitmapUtils.getRegion.
                    if (!isChecked) {
                        SharedPreferences sp102 = DeveloperActivity.this.getSharedPreferences("main", 0);
                        SharedPreferences.Editor editor1 = null;
                        if (sp102 != null) {
                            editor1 = sp102.edit();
                        }
                        if (editor1 != null) {
                            editor1.putString("fake_region", null);
                            editor1.apply();
                        }
                        populateCommonList();
                    }
                    break;
                case 104: // Server type
                    SharedPreferences sp104 = DeveloperActivity.this.getSharedPreferences("main", 0);
                    if (sp104 != null) {
                        editor = sp104.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("use_staging_server", isChecked);
                        editor.apply();
                    }
                    break;
                case 109: // Force GDPR applies
                    SharedPreferences sp109 = DeveloperActivity.this.getSharedPreferences("main", 0);
                    if (sp109 != null) {
                        editor = sp109.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("should_force_gdpr_applies", isChecked);
                        editor.apply();
                    }
                    break;
                case 202: // Always optimize enabled
                    SharedPreferences sp202 = DeveloperActivity.this.getSharedPreferences("main", 0);
                    if (sp202 != null) {
                        editor = sp202.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("always_optimize_enabled", isChecked);
                        editor.apply();
                    }
                    break;
                case 208: // Always add shortcut enabled
                    SharedPreferences sp208 = DeveloperActivity.this.getSharedPreferences("main", 0);
                    if (sp208 != null) {
                        editor = sp208.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("always_add_shortcut_enabled", isChecked);
                        editor.apply();
                    }
                    break;
                // The flag is stored with an asynchronous apply. A second editor on the same file
                // is then committed synchronously without edits, and the process ends right after.
                case 8: // Remote Config Test Enabled
                    SharedPreferences sp8 = DeveloperActivity.this.getSharedPreferences("app_remote_config", 0);
                    SharedPreferences.Editor testEditor = null;
                    if (sp8 != null) {
                        testEditor = sp8.edit();
                    }
                    if (testEditor != null) {
                        testEditor.putBoolean("test_enabled", isChecked);
                        testEditor.apply();
                    }
                    SharedPreferences sp8Commit = DeveloperActivity.this.getSharedPreferences("app_remote_config", 0);
                    if (sp8Commit != null) {
                        editor = sp8Commit.edit();
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                    // Ends this app's own process, so nothing after this line runs for the toggle.
                    Process.killProcess(Process.myPid());
                    break;
                // Same sequence as case 8: store with apply, commit a fresh editor, then end the
                // process.
                case 9: // Remote Config Force Refresh
                    SharedPreferences sp9 = DeveloperActivity.this.getSharedPreferences("app_remote_config", 0);
                    SharedPreferences.Editor refreshEditor = null;
                    if (sp9 != null) {
                        refreshEditor = sp9.edit();
                    }
                    if (refreshEditor != null) {
                        refreshEditor.putBoolean("force_refresh_enabled", isChecked);
                        refreshEditor.apply();
                    }
                    SharedPreferences sp9Commit = DeveloperActivity.this.getSharedPreferences("app_remote_config", 0);
                    if (sp9Commit != null) {
                        editor = sp9Commit.edit();
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                    Process.killProcess(Process.myPid());
                    break;
            }
        }
    };

    /**
     * Sets up the title bar and fills the info and common lists through their populate methods. It
     * schedules a second info refresh, then builds the app and feature lists inline; those two
     * lists are built only here and never rebuilt.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitleText("Developer");
        titleBarConfigure.setBackButtonClickListener(new com.vungle.ads.e_2(this, 1));
        // The title and back listener are only staged on the Configure object until apply runs.
        titleBarConfigure.apply();

        populateInfoList();
        populateCommonList();
        // The info list is read again a second later, so a remote config that became ready
        // meanwhile shows its version id.
        findViewById(R.id.tlv_infos).postDelayed(new DelayedAction(this, 0), 1000L);

        // Both app switches read their state from "main" and count a missing key, or missing
        // preferences, as off.
        List<ThinkItem> appItems = new ArrayList<>();
        SharedPreferences optimizeSp = getSharedPreferences("main", 0);
        ThinkListItem item202 = new ThinkListItem(this, 202, "Always Do Optimize",
                optimizeSp != null && optimizeSp.getBoolean("always_optimize_enabled", false));
        item202.setToggleButtonClickListener(toggleClickListener);
        appItems.add(item202);

        SharedPreferences shortcutSp = getSharedPreferences("main", 0);
        ThinkListItem item208 = new ThinkListItem(this, 208, "Always Add Shortcut",
                shortcutSp != null && shortcutSp.getBoolean("always_add_shortcut_enabled", false));
        item208.setToggleButtonClickListener(toggleClickListener);
        appItems.add(item208);

        ThinkItem item209 = new ThinkValueItem(this, 209, "Dynamic Home Features");
        item209.setThinkItemClickListener(itemClickListener);
        appItems.add(item209);

        ThinkList appList = findViewById(R.id.tlv_app);
        appList.setAdapter(new ThinkItemAdapter(appItems));

        // Rows appear in the order they are added, not in id order (311, 312, 301, …). All of them
        // are value rows sent to itemClickListener.
        List<ThinkItem> featureItems = new ArrayList<>();

        ThinkItem item311 = new ThinkValueItem(this, 311, "Antivirus");
        item311.setThinkItemClickListener(itemClickListener);
        featureItems.add(item311);

        ThinkItem item312 = new ThinkValueItem(this, 312, "WhatsApp");
        item312.setThinkItemClickListener(itemClickListener);
        featureItems.add(item312);

        ThinkItem item301 = new ThinkValueItem(this, 301, "App Lock");
        item301.setThinkItemClickListener(itemClickListener);
        featureItems.add(item301);

        ThinkItem item303 = new ThinkValueItem(this, 303, "Similar Photos");
        item303.setThinkItemClickListener(itemClickListener);
        featureItems.add(item303);

        ThinkItem item306 = new ThinkValueItem(this, 306, "Junk Clean");
        item306.setThinkItemClickListener(itemClickListener);
        featureItems.add(item306);

        ThinkItem item313 = new ThinkValueItem(this, 313, "Notification Reminder");
        item313.setThinkItemClickListener(itemClickListener);
        featureItems.add(item313);

        ThinkItem item314 = new ThinkValueItem(this, 314, "Secure Browser");
        item314.setThinkItemClickListener(itemClickListener);
        featureItems.add(item314);

        ThinkItem item316 = new ThinkValueItem(this, 316, "Battery");
        item316.setThinkItemClickListener(itemClickListener);
        featureItems.add(item316);

        ThinkItem item317 = new ThinkValueItem(this, 317, "Notification Clean Guide");
        item317.setThinkItemClickListener(itemClickListener);
        featureItems.add(item317);

        ThinkList featureList = findViewById(R.id.tlv_features);
        featureList.setAdapter(new ThinkItemAdapter(featureItems));
    }

    /**
     * Rebuilds the whole info list and replaces its adapter on each call, so it can run again, as
     * it does from the delayed action, to refresh values.
     */
    public final void populateInfoList() {
        List<ThinkItem> items = new ArrayList<>();

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        final DelegateConfig config = ApplicationDelegateManager.instance.delegate;
        // Fixed build timestamp in epoch milliseconds, formatted with a US-locale pattern in the
        // device's time zone.
        long buildTime = 1769157529057L;
        String dateString = dateFormat.format(new Date(buildTime));
        items.add(new ThinkKeyValueItem(this, "Build Time", dateString));

        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SharedPreferences sp = getSharedPreferences("main", 0);
        // A missing install_time, or missing preferences, gives 0, which is shown as the epoch
        // start rather than as an empty value.
        long installTime = sp != null ? sp.getLong("install_time", 0L) : 0L;
        String installTimeStr = dateFormat1.format(new Date(installTime));

        ThinkValueItem installTimeItem = new ThinkValueItem(this, 1, "Install Time");
        installTimeItem.setValue(installTimeStr);
        installTimeItem.setThinkItemClickListener(itemClickListener);
        items.add(installTimeItem);

        int randomNum = TemperatureUnitProvider.getUserRandomNumber(this);
        ThinkValueItem randomItem = new ThinkValueItem(this, 2, "User Random Number");
        randomItem.setValue(String.valueOf(randomNum));
        randomItem.setThinkItemClickListener(itemClickListener);
        items.add(randomItem);

        ThinkItem miscItem = new ThinkValueItem(this, 6, "Misc Infos");
        miscItem.setThinkItemClickListener(itemClickListener);
        items.add(miscItem);

        RemoteConfigManager2.getInstance().getClass();
        // The switch shows the stored test flag; turning it on or off goes through case 8 above,
        // which ends the process.
        boolean testEnabled = RemoteConfigTestFlags.isTestEnabled(this);
        ThinkListItem testItem = new ThinkListItem(this, 8, "Remote Config Test", testEnabled);
        testItem.setToggleButtonClickListener(toggleClickListener);
        items.add(testItem);

        ThinkValueItem versionItem = new ThinkValueItem(this, 7, "Remote Config Version ID");
        RemoteConfigBase instance = RemoteConfigManager2.getInstance();
        String versionId = null;
        // When the controller is not ready, versionId stays null. String.valueOf then shows the
        // literal text "null" instead of an id, until a later refresh finds it ready.
        if (!instance.ready) {
            String message = "getVersionId. RemoteConfigController is not ready, return default";
            RemoteConfigBase.logger.warn(message);
        } else {
            ConfigLoader frcClient = instance.frcClient;
            frcClient.getClass();
            String versionIdKey = "com_VersionId";
            // The version id is fetched as a long and shown as text; for example, 42 becomes "42".
            versionId = String.valueOf(RemoteConfigManager3.getLong(versionIdKey));
        }
        versionItem.setValue(String.valueOf(versionId));
        versionItem.setThinkItemClickListener(itemClickListener);
        items.add(versionItem);

        SharedPreferences sp2 = getSharedPreferences("app_remote_config", 0);
        // A missing key, or missing preferences, means off.
        boolean forceRefreshEnabled = sp2 != null ? sp2.getBoolean("force_refresh_enabled", false) : false;
        ThinkListItem forceRefreshItem = new ThinkListItem(this, 9, "Remote Config Force Refresh",
                forceRefreshEnabled);
        forceRefreshItem.setToggleButtonClickListener(toggleClickListener);
        items.add(forceRefreshItem);

        ThinkList infoList = findViewById(R.id.tlv_infos);
        infoList.setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * Rebuilds the common list and replaces its adapter; the fake region toggle calls it again so
     * the row comment shows the current region.
     */
    public final void populateCommonList() {
        List<ThinkItem> items = new ArrayList<>();

        ThinkListItem debugItem = new ThinkListItem(this, 101, "Debug Mode",
                TemperatureUnitProvider.isDebugMode(this));
        debugItem.setToggleButtonClickListener(toggleClickListener);
        items.add(debugItem);

        SharedPreferences fakeRegionSp = getSharedPreferences("main", 0);
        // The switch is on only when fake_region holds a non-empty string; a null and an empty
        // string both count as off.
        ThinkListItem fakeRegionItem = new ThinkListItem(this, 102, "Use Fake Region",
                !TextUtils.isEmpty(fakeRegionSp != null ? fakeRegionSp.getString("fake_region", null) : null));
        String regionValue = null;
        SharedPreferences regionSp = getSharedPreferences("main", 0);
        // The row comment shows the stored code when one is set; otherwise it shows
        // BitmapUtils.getRegion. For example, a stored "" uses getRegion, while a stored "DE"
        // shows "DE".
        if (TextUtils.isEmpty(regionSp != null ? regionSp.getString("fake_region", null) : null)) {
            regionValue = BitmapUtils.getRegion(this);
        } else {
            SharedPreferences regionSp1 = getSharedPreferences("main", 0);
            regionValue = regionSp1 != null ? regionSp1.getString("fake_region", null) : null;
        }
        fakeRegionItem.setComment(regionValue);
        fakeRegionItem.setToggleButtonClickListener(toggleClickListener);
        items.add(fakeRegionItem);

        ThinkItem licenseItem = new ThinkValueItem(this, 310, "License");
        licenseItem.setThinkItemClickListener(itemClickListener);
        items.add(licenseItem);

        ThinkItem glideItem = new ThinkValueItem(this, 103, "Clear Glide Cache");
        glideItem.setThinkItemClickListener(itemClickListener);
        items.add(glideItem);

        SharedPreferences stagingSp = getSharedPreferences("main", 0);
        // As with the other switches here, a missing key or missing preferences reads as off.
        ThinkListItem stagingItem = new ThinkListItem(this, 104, "Use Staging Server",
                stagingSp != null && stagingSp.getBoolean("use_staging_server", false));
        stagingItem.setToggleButtonClickListener(toggleClickListener);
        items.add(stagingItem);

        ThinkItem crashItem = new ThinkValueItem(this, 105, "Make a Crash");
        crashItem.setThinkItemClickListener(itemClickListener);
        items.add(crashItem);

        SharedPreferences gdprSp = getSharedPreferences("main", 0);
        ThinkListItem gdprItem = new ThinkListItem(this, 109, "Force GDPR applies",
                gdprSp != null && gdprSp.getBoolean("should_force_gdpr_applies", false));
        gdprItem.setToggleButtonClickListener(toggleClickListener);
        items.add(gdprItem);

        ThinkItem permissionItem = new ThinkValueItem(this, 110, "Permissions");
        permissionItem.setThinkItemClickListener(itemClickListener);
        items.add(permissionItem);

        ThinkItem pushItem = new ThinkValueItem(this, 112, "Push Notifications");
        pushItem.setThinkItemClickListener(itemClickListener);
        items.add(pushItem);

        ThinkItem adsItem = new ThinkValueItem(this, 111, "Ads");
        adsItem.setThinkItemClickListener(itemClickListener);
        items.add(adsItem);

        ThinkList commonList = findViewById(R.id.tlv_common);
        commonList.setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * Dialog opened by the fake region switch, asking for a country code typed as a single line of
     * text.
     */
    public static class UseFakeRegionDialogFragment extends ThinkDialogFragment.HostedDialogFragment<DeveloperActivity> {
        /**
         * Null until onCreateDialog builds it, and it stays null when the dialog is built without
         * a context.
         */
        public MaterialEditText countryCodeEditText;

        @Override
        public final void onResume() {
            super.onResume();

            // -1 is AlertDialog's positive button, which only exists once the dialog is shown.
            // Setting a listener straight on the Button replaces the dialog's own handling, so the
            // default dismiss-on-click no longer runs and DebugClickListener decides what happens.
            Button positiveButton = ((AlertDialog) getDialog()).getButton(-1);
            positiveButton.setOnClickListener(new DebugClickListener(this, 1));
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Without a context no edit text can be made, so the base class's fallback dialog is
            // used.
            if (getContext() == null) {
                return createFallbackDialog();
            }
            countryCodeEditText = new MaterialEditText(getContext());
            int textColor = ContextCompat.getColor(getContext(), R.color.th_dialog_content_text);
            countryCodeEditText.setMetTextColor(textColor);
            countryCodeEditText.setFloatingLabel(2);
            countryCodeEditText.setHint("Country Code");
            countryCodeEditText.setFloatingLabelText(null);
            countryCodeEditText.setSingleLine(true);
            // Full width and wrap-content height, with margins taken from the dialog content
            // padding dimensions so the field lines up with other dialog content.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            int padding = getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal);
            int verticalPadding = getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical);
            layoutParams.setMargins(padding, verticalPadding, padding, verticalPadding);
            countryCodeEditText.setLayoutParams(layoutParams);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Fake Region";
            builder.contentView = countryCodeEditText;
            OkClickListener okClickListener = new OkClickListener();
            // This listener is attached through the builder, but the handler set on the positive
            // button in onResume takes its place on that button.
            builder.setPositiveButton(R.string.ok, okClickListener, true);
            return builder.create();
        }
    }

    /**
     * Lets the user pick a number in 0–99. It needs an arguments bundle with "currentNumber", and
     * it needs a host activity.
     */
    public static class UserRandomNumberDialogFragment extends ThinkDialogFragment.HostedDialogFragment<DeveloperActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            // With either the activity or the arguments missing, the base class's fallback dialog
            // is returned.
            if (getActivity() == null || arguments == null) {
                return createFallbackDialog();
            }

            ViewGroup container = new FrameLayout(getActivity());
            NumberPicker numberPicker = new NumberPicker(getActivity());
            // The range is set before the value, so setValue works within 0–99, and wrapping is
            // off, so scrolling stops at both ends.
            numberPicker.setMaxValue(99);
            numberPicker.setMinValue(0);
            numberPicker.setWrapSelectorWheel(false);
            // A bundle without this key yields 0.
            int currentValue = getArguments().getInt("currentNumber");
            numberPicker.setValue(currentValue);
            // The picker wraps its content and, with gravity 1, is centred horizontally in the
            // FrameLayout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 1;
            numberPicker.setLayoutParams(layoutParams);
            container.addView(numberPicker);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "User Random Number";
            builder.contentView = container;
            builder.setNegativeButton(R.string.cancel, null);
            // The listener is given the picker itself, so the selected value is read at save time
            // rather than at build time.
            RandomNumberDialogListener listener = new RandomNumberDialogListener(this, numberPicker);
            builder.setPositiveButton(R.string.save, listener, true);
            return builder.create();
        }
    }

    /**
     * Dialog offering two install time actions as a plain list; it has no buttons.
     */
    public static class ChangeInstallTimeDialogFragment extends ThinkDialogFragment.HostedDialogFragment<DeveloperActivity> {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList items = new ArrayList();
            // List order matters: the listener receives these rows as positions 0 and 1, in the
            // order they are added.
            items.add(new ThinkDialogFragment.ListItem("Reset to Show Ads"));
            items.add(new ThinkDialogFragment.ListItem("Set to Current"));

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Change Install Time";
            InstallTimeDialogListener listener = new InstallTimeDialogListener(this);
            builder.items = items;
            builder.itemClickListener = listener;
            return builder.create();
        }
    }

    static {
        // The only assignment of the constant.
        DEFAULT_FLAGS = 0;
    }
}
