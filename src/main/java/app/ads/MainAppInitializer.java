/*
 * Wires up app-wide services during startup through two hooks. onInit starts an asynchronous
 * Firebase installation-ID fetch, registers the permission-access feature handler with
 * FeatureRegistry and copies the stored install time into DailyReportController. onUpgrade
 * configures AnalyticsTracker with two track handlers, starts ProcessMonitor's daily and heartbeat
 * timers once per process, builds the UI theme, and starts UiManager either at once or through a
 * remote-config listener. It then initializes update checking and reads the worker state. The
 * services are singletons whose fields are assigned directly, so the order of assignments matters.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.impl.sdk.m0_2;
import com.applovin.impl.v9_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsApi;

import fancy.security.MainApplication;

import fancysecurity.clean.battery.phonemaster.R;

import utils.BitmapUtils;

import properties.UserPropertiesCollector;

import analytics.AnalyticsTracker;

import features.FeatureHandler;
import features.FeatureRegistry;

import dailyreport.DailyReportController;

import firebaseid.FirebaseIdListener;

import track.FirebaseEventTrackHandler;
import track.MatomoEventTrackHandler;
import track.TrackHandler;

import monitor.DailyTask;
import monitor.HeartbeatTask;
import monitor.ProcessMonitor;

import permission.PermissionAccessHandler;

import app.remoteconfig.RemoteConfigManager2;
import app.appupdate.UpdateController;
import worker.WorkerHolder;

import theme.ThemeConfig;

import ui.AppLifecycleObserver;
import ui.UiManager;
import ui.UiManagerStartCallback;

import common.CountRange;

import prefs.ConfigStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

public final class MainAppInitializer implements AppInitTask {

    @Override
    public void onInit(MainApplication app) {
        // getId runs asynchronously and FirebaseIdListener receives the result, so onInit returns
        // before the ID is known.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.");
        ((FirebaseInstallations) firebaseApp.get(FirebaseInstallationsApi.class)).getId()
                .addOnCompleteListener(new FirebaseIdListener());

        DailyReportController featureController = DailyReportController.getInstance();
        // Handlers are collected locally and then copied into the registry's shared map, where an
        // existing entry under the same name is replaced.
        HashMap<String, FeatureHandler> handlers = new HashMap<>();
        handlers.put("PermissionAccess", new PermissionAccessHandler());
        // Mode 0 is MODE_PRIVATE. The install time stays 0 when the preference file or the key is
        // missing, and that 0 is what DailyReportController receives.
        SharedPreferences sharedPreferences = app.getSharedPreferences("main", 0);
        long installTime = 0L;
        if (sharedPreferences != null) {
            installTime = sharedPreferences.getLong("install_time", 0L);
        }
        for (String name : handlers.keySet()) {
            FeatureRegistry.getInstance().handlers.put(name, handlers.get(name));
        }
        featureController.installTime = installTime;
    }

    @Override
    public void onUpgrade(MainApplication app) {
        FirebaseEventTrackHandler firebaseHandler = new FirebaseEventTrackHandler(app, new UserPropertiesCollector());
        MatomoEventTrackHandler matomoHandler = new MatomoEventTrackHandler(app, new androidx.browser.customtabs.b_2());
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        ArrayList<TrackHandler> trackHandlers = new ArrayList<>();
        // Empty user-property list, shared by every handler and by applyUserProperties below.
        ArrayList userProperties = new ArrayList<>();
        trackHandlers.add(firebaseHandler);
        trackHandlers.add(matomoHandler);
        if (trackHandlers.size() == 0) {
            AnalyticsTracker.logger.error("Please add at least one TrackHandler", null);
        }
        tracker.application = app;
        for (TrackHandler handler : trackHandlers) {
            // The membership checks keep registration idempotent: a handler equal to one already
            // registered is neither initialized again nor added twice to any list.
            if (!tracker.initializedHandlers.contains(handler)) {
                handler.init(tracker.application);
                tracker.initializedHandlers.add(handler);
            }
            if (!tracker.eventHandlers.contains(handler)) {
                tracker.eventHandlers.add(handler);
            }
            if (!tracker.userPropertyHandlers.contains(handler)) {
                tracker.userPropertyHandlers.add(handler);
            }
            handler.setUserProperties(userProperties);

            // Report the network region of devices that have a SIM card
            ArrayList regionProperties = new ArrayList<>();
            TelephonyManager telephonyManager = (TelephonyManager) tracker.application.getApplicationContext().getSystemService("phone");
            String networkCountryIso;
            String region;
            // A region is reported only when both the SIM country and the network country ISO are
            // non-empty, and the network value is the one used; e.g. "gb" becomes "GB".
            // Locale.ROOT keeps the upper-casing independent of the device language.
            if (telephonyManager != null && !TextUtils.isEmpty(telephonyManager.getSimCountryIso())
                    && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                region = networkCountryIso.toUpperCase(Locale.ROOT);
            } else {
                region = null;
            }
            if (!TextUtils.isEmpty(region)) {
                v9_2.c("sim_network_region", region, regionProperties);
            }
            // regionProperties is rebuilt inside the loop, so each handler gets its own list.
            handler.setUserProperties(regionProperties);
        }
        // applyUserProperties runs only if the tracker was already initialized before this call;
        // on the first call the flag is still false, so it is skipped and then set.
        if (tracker.initialized) {
            AnalyticsTracker.applyUserProperties(userProperties);
        }
        tracker.initialized = true;
        AnalyticsTracker.ConfigHelper configHelper = tracker.configHelper;
        // While "has_send_first_open_event" is unset (it reads as false by default), a runnable is
        // posted to the tracker's handler with a 2000 ms delay.
        if (!configHelper.configStore.getBoolean(tracker.application, "has_send_first_open_event", false)) {
            tracker.handler.postDelayed(new m0_2(tracker, 2), 2000L);
        }

        MainApplication application = app;
        // Double-checked lazy creation: the second null check under the class lock stops two
        // threads from each building a ProcessMonitor.
        if (ProcessMonitor.instance == null) {
            synchronized (ProcessMonitor.class) {
                if (ProcessMonitor.instance == null) {
                    ProcessMonitor.instance = new ProcessMonitor(application);
                }
            }
        }
        ProcessMonitor processMonitor = ProcessMonitor.instance;
        // The started flag keeps a second call in the same process from counting the start again
        // or scheduling duplicate timers.
        if (!processMonitor.started) {
            ProcessMonitor.logger.debug("onProcessStart");
            ConfigStore configStore = ProcessMonitor.configStore;
            Context context = processMonitor.context;
            long processStartTime = configStore.getLong(context, "process_start_time", 0L);
            long lastHeartbeatTime = configStore.getLong(context, "last_heartbeat_time", 0L);
            // The previous run's lifetime is stored only if both timestamps exist and the last
            // heartbeat is later than the start; e.g. a start of 1,000 and a last heartbeat of
            // 61,000 store 60,000 ms.
            if (processStartTime > 0L && lastHeartbeatTime > 0L && lastHeartbeatTime > processStartTime) {
                configStore.setLong(context, "last_process_alive_duration", lastHeartbeatTime - processStartTime);
            }
            configStore.setLong(context, "process_start_time", System.currentTimeMillis());
            // Counts process starts across runs; a missing value reads as 0, so the first start
            // stores 1.
            configStore.setLong(context, "process_start_count", configStore.getLong(context, "process_start_count", 0L) + 1L);
            processMonitor.heartbeatCount = 0;
            // The daily task runs at once and then every 86,400,000 ms (24 h). The heartbeat first
            // fires after 60,000 ms and then every minute. Each Timer runs on its own background
            // thread.
            new Timer().schedule(new DailyTask(processMonitor), 0L, 86400000L);
            new Timer().schedule(new HeartbeatTask(processMonitor), 60000L, 60000L);
            processMonitor.started = true;
        }

        UiManager uiManager = UiManager.getInstance();
        ThemeConfig themeConfig = new ThemeConfig();
        Context applicationContext = app.getApplicationContext();
        ContextCompat.getColor(app, R.color.transparent);
        themeConfig.backgroundColor = ContextCompat.getColor(app, R.color.white);
        // CountRange.get supplies the icon resource; 0 means none, which triggers the fallback
        // below.
        themeConfig.iconResId = CountRange.get(app);
        ContextCompat.getColor(app, R.color.th_primary);
        // Fall back to the app's own info when no icon is configured
        if (themeConfig.iconResId == 0) {
            BitmapUtils.AppInfo appInfo = BitmapUtils.getAppInfo(applicationContext, applicationContext.getPackageName());
            if (appInfo != null) {
                themeConfig.iconResId = appInfo.iconResId;
            }
        }
        // Context, theme and listener are assigned before either start path below, so start finds
        // them set.
        uiManager.context = app.getApplicationContext();
        uiManager.themeConfig = themeConfig;
        uiManager.listener = uiManager.new EventListener();
        AppLifecycleObserver lifecycleObserver = AppLifecycleObserver.getInstance();
        lifecycleObserver.context = app.getApplicationContext();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        // If remote config is already loaded the UI starts now; the UiManagerStartCallback
        // registered next is given the same uiManager.
        if (RemoteConfigManager2.getInstance().ready) {
            uiManager.start();
        }
        RemoteConfigManager2.getInstance().addListener(new UiManagerStartCallback(uiManager));
        // The app update check reads com_AppUpdateNotify on each remote config refresh.
        UpdateController.getInstance().init(app);
        // The periodic keep-alive work (KAWorker) is enqueued once; an existing one is kept.
        WorkerHolder.workerState = WorkerHolder.queryWorkerState();
    }
}
