/*
 * Starts up the app process through one init call, which sets up licensing, push messaging, remote
 * config, install tracking, package handlers, monitors, timers and broadcast receivers in a fixed
 * order on the calling thread. Slower work goes to background executors, new threads, timers and
 * the main handler. Version bookkeeping runs before remote config setup, which then reads the
 * install time and fresh-install version code back from the main preferences. Several steps lazily
 * create process-wide singletons with double-checked locking and then set static callbacks on
 * them. Several platform effects depend on preferences, remote flags or permission checks read at
 * that moment.
 */
package fancy.lib.application;

import app.dispatch.StringUtils;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.TrafficStats;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.d0_2;

import delegate.DelegateConfig;

import app.loader.TaskRunnable;

import app.config.fetch.ConfigActivator;
import app.config.fetch.ConfigSettingsWriter;
import configfetch.ConfigTaskHandler;
import app.config.fetch.FetchSettings;
import app.config.fetch.RemoteConfigClient;
import configfetch.RemoteConfigProvider;

import remoteconfig.ConfigDefaultsListener;
import app.remoteconfig.ConfigBundle;
import app.remoteconfig.ConfigSettings;
import app.remoteconfig.RemoteConfigInitializer;
import app.remoteconfig.RemoteConfigManager2;
import app.remoteconfig.RemoteConfigManager3;

import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.impl.ab_2;
import com.applovin.impl.mediation.ads.o_2;
import com.applovin.impl.ob_2;
import com.applovin.impl.v9_2;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.kh_2;
import com.ironsource.qj_2;

import messagingtoken.TokenSource;

import io.LicenseController;

import concurrent.PlaceholderResolver;

import fancy.lib.antivirus.business.receiver.AntivirusPatternUpdateNotificationReceiver;
import fancy.lib.widget.provider.MainHandlerHolder;
import fancy.security.MainApplication;

import fancysecurity.clean.battery.phonemaster.R;

import utils.BitmapUtils;
import common.ConfigKey;

import feature.FeatureManager;

import io.ServiceHolder;
import io.ServiceTask;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ThreadPoolExecutor;

import core.AppContextBase;
import jm.AppContext;
import common.BackgroundExecutors;
import logging.ExceptionReporter;
import core.InstallReferrerListener;
import core.InstallSourceTracker;
import logging.Logger;

import content.ContentUpdateLambda;

import appdelegate.Config;
import appdelegate.ConfigCallback;
import appdelegate.ConfigListener;
import app.startup.ConfigPolicy;

import app.ads.AdManager;
import app.ads.AppInitTask;
import app.ads.MainAppInitializer;
import app.ads.PromotionSourceInitializer;

import appinfo.CountRange;

import prefs.ConfigStore;

import main.CountryProvider;
import app.monitor.LockHelper;
import app.monitor.ProUserChecker;
import app.monitor.TemperatureUnitProvider;
import app.monitor.UserPresentMonitor;

import toolbar.ToolbarEnvironment;
import toolbar.ToolbarManager;

import platform.ComponentApp;

import service.PackageChangeReceiver;
import service.ServiceRegistry;
import service.StorageEventSource;

import virus.AlarmScheduler;
import virus.VirusPackageHandler;

import junk.JunkPackageHandler;

import appmanager.AppPackageHandler;
import appmanager.StateUtils;

import packages.PackageHandler;

import monitor.AppEntryRegistry;
import monitor.ListenerSlot;
import monitor.MonitorHolder;

import trafficstats.TrafficStatsSnapshot;
import traffic.TrafficStatsHolder;

import network.NetworkHelper;
import access.AccessChecker;

import battery.BatteryCheckTask;
import battery.BatteryMonitorHolder;
import battery.BatteryPollTask;
import battery.BatteryRefreshTask;
import battery.BatteryTickTask;
import battery.BatteryTracker;

import app.storagemonitor.StorageMonitor;
import app.storagemonitor.StorageMonitorListener;

import storage.StorageSizeUtils;

import reminder.ReminderHelper;
import reminderconfig.ReminderChecker;

import ads.core.AdsSdkHolder;

import scripts.JsConfig;
import scripts.JsHolder;

import compress.VideoCompressManager;

import component.ComponentHolder;

import channels.ChannelHolder;

import time.TimeTickReceiver;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import push.ChannelFactory;
import push.PushManager;

/**
 * Keeps the application and its delegate config and does all its work in init; the constructor
 * only stores them.
 */
@KeepName
public class ApplicationDelegateManager {
    public static Logger log;
    /**
     * Read inside init to reach the delegate callback, so it must already point at this manager
     * before init runs.
     */
    public static volatile ApplicationDelegateManager instance;
    /**
     * Filled in init with the start-up modules in a fixed order; every version hook walks them in
     * that order.
     */
    public ArrayList modules;
    /**
     * An empty object handed to FeatureManager as its callback; only its identity is used here.
     */
    public final Object featureCallback = new Object() {
    };
    public final MainApplication application;
    public final DelegateConfig delegate;

    public ApplicationDelegateManager(MainApplication application, DelegateConfig delegate) {
        this.application = application;
        this.delegate = delegate;
    }

    /**
     * Runs the whole process start-up in a fixed order. Expected once per process: the receivers,
     * timers and handlers added here are added again on each call, and a second call is reported
     * through ExceptionReporter.
     */
    public final void init() {
        Context app = this.application;
        // Double-checked lazy creation: the outer null test skips the lock once the singleton
        // exists, and the inner test stops two threads from both building it.
        if (ProUserChecker.instance == null) {
            synchronized (ProUserChecker.class) {
                if (ProUserChecker.instance == null) {
                    Context context = app.getApplicationContext();
                    // Built with the application context rather than the caller's context.
                    ProUserChecker.instance = new ProUserChecker(context);
                }
            }
        }
        ProUserChecker proUserChecker = ProUserChecker.instance;
        proUserChecker.getClass();
        LicenseController.getInstance().register(proUserChecker);
        // The delegate callback is passed on only when the toolbar environment is available;
        // otherwise any earlier callback is cleared to null.
        if (ToolbarEnvironment.isAvailable(this.application)) {
            ConfigKey.getInstance(this.application).callback = instance.delegate.callback;
        } else {
            ConfigKey.getInstance(this.application).callback = null;
        }
        ServiceHolder holder = ServiceHolder.getInstance();
        Object callback = this.featureCallback;
        holder.getClass();
        FeatureManager.callback = callback;
        // The service holder's work runs on the shared io pool, so init does not wait for it.
        ServiceTask serviceTask = new ServiceTask(holder, 0);
        ThreadPoolExecutor executor = BackgroundExecutors.ioPool;
        executor.execute(serviceTask);
        ContentUpdateLambda contentUpdateLambda = ContentUpdateLambda.getInstance();
        AppContextBase serviceContext = holder.context;
        d0_2 slot = new d0_2();
        contentUpdateLambda.getClass();
        executor.execute(new kh_2(contentUpdateLambda, serviceContext, slot, 2));
        MainApplication app3 = this.application;
        PushManager disposable = PushManager.getInstance(app3);
        ConfigCallback configCallback = new ConfigCallback();
        ConfigListener listener = new ConfigListener();
        disposable.getClass();
        // The config callback and listener are set before the token is requested, so they are in
        // place when the token request finishes.
        PushManager.LOG.debug("==> init");
        PushManager.callback = configCallback;
        PushManager.listener = listener;
        // Fetch the messaging token, directly or through the messaging executor
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        TokenSource tokenSource = messaging.b;
        Task task;
        if (tokenSource != null) {
            task = tokenSource.getToken();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            messaging.g.execute(new o_2(1, messaging, source));
            task = source.getTask();
        }
        // Token results go to the activator when the task completes; failures also reach the task
        // handler.
        task.addOnCompleteListener(new ConfigActivator(disposable)).addOnFailureListener(new ConfigTaskHandler(5));
        Context context2 = disposable.context;
        // Notification channels exist only from API 26. A null NotificationManager skips channel
        // creation without failing.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context2.getApplicationContext().getSystemService("notification");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(ChannelFactory.createChannel(context2.getString(R.string.channel_name_push)));
            }
        }
        PushManager webViewDisposable = PushManager.getInstance(app3);
        // Every install subscribes to the news topic. The test topic follows the stored
        // preference, and the build check decides only when that preference is unset or the
        // preferences are null.
        webViewDisposable.subscribeTopic("news");
        boolean defaultTestTopic = CountRange.isTestBuild();
        SharedPreferences sharedPreferences = app3.getSharedPreferences("main", 0);
        boolean testTopic = sharedPreferences != null ? sharedPreferences.getBoolean("subscribe_to_push_topic_test", defaultTestTopic) : defaultTestTopic;
        if (testTopic) {
            PushManager.getInstance(app3).subscribeTopic("test");
        }
        // The module list is rebuilt on each init, so earlier module objects are dropped.
        this.modules = new ArrayList();
        this.modules.add(new MainAppInitializer());
        this.modules.add(new PromotionSourceInitializer());
        this.modules.add(new AdManager(this.application));
        ArrayList arrayList = this.modules;
        int count = arrayList.size();
        // onUpgrade runs for each module on every launch, before the stored version code is
        // checked.
        for (int i = 0; i < count; i++) {
            ((AppInitTask) arrayList.get(i)).onUpgrade(app3);
        }
        ConfigStore store = TemperatureUnitProvider.store;
        int currentVersionCode = store.getInt(app3, 0, "version_code");
        // A stored version code of zero or less, including a missing one that reads as the default
        // 0, is treated as a fresh install.
        if (currentVersionCode <= 0) {
            log.debug("App fresh install");
            int setResult = CountRange.getVersionCode(app3);
            store.putInt(app3, setResult, "fresh_install_version_code");
            store.putLong(app3, "install_time", System.currentTimeMillis());
            int totalVersionCode = 0;
            ArrayList arrayList2 = this.modules;
            int count2 = arrayList2.size();
            // onPreInit runs for each module only on the fresh-install path, after the install
            // time is stored.
            while (totalVersionCode < count2) {
                ((AppInitTask) arrayList2.get(totalVersionCode)).onPreInit(app3);
                totalVersionCode++;
            }
            SharedPreferences sharedPreferences2 = app3.getSharedPreferences("main", 0);
            SharedPreferences.Editor edit = sharedPreferences2 == null ? null : sharedPreferences2.edit();
            if (edit != null) {
                // The current version is written as the baseline that the upgrade branch compares
                // against on later launches.
                edit.putInt("version_code", setResult);
                edit.apply();
            }
            SharedPreferences sharedPreferences3 = app3.getSharedPreferences("main", 0);
            SharedPreferences.Editor edit1 = sharedPreferences3 == null ? null : sharedPreferences3.edit();
            if (edit1 != null) {
                // Marking the library level as 2 here makes the check below skip the antivirus
                // agreement step for fresh installs; apply updates the in-memory preferences at
                // once, so the read a few lines later already sees 2.
                edit1.putInt("fancy_lib_version_code", 2);
                edit1.apply();
            }
        } else {
            int totalVersionCode2 = store.getInt(app3, 0, "version_code");
            int currentVersionCode2 = CountRange.getVersionCode(app3);
            // Only a strictly higher current version counts as an upgrade; an equal or lower one
            // leaves the stored codes untouched. For example, stored 40 and current 42 writes
            // version_code 42 and last_version_code 40.
            if (currentVersionCode2 > totalVersionCode2) {
                log.debug("App upgraded");
                int usedSpace = 0;
                ArrayList arrayList3 = this.modules;
                int totalSpace = arrayList3.size();
                while (usedSpace < totalSpace) {
                    ((AppInitTask) arrayList3.get(usedSpace)).getClass();
                    usedSpace++;
                }
                SharedPreferences sharedPreferences3 = app3.getSharedPreferences("main", 0);
                SharedPreferences.Editor edit2 = sharedPreferences3 == null ? null : sharedPreferences3.edit();
                if (edit2 != null) {
                    edit2.putInt("version_code", currentVersionCode2);
                    edit2.apply();
                }
                SharedPreferences sharedPreferences4 = app3.getSharedPreferences("main", 0);
                SharedPreferences.Editor edit3 = sharedPreferences4 == null ? null : sharedPreferences4.edit();
                if (edit3 != null) {
                    edit3.putInt("last_version_code", totalVersionCode2);
                    edit3.apply();
                }
            }
        }
        SharedPreferences sharedPreferences5 = app3.getSharedPreferences("main", 0);
        // A missing key or missing preferences read as level 1, so installs that never stored the
        // key go through the upgrade step once.
        int availableSpace = sharedPreferences5 == null ? 1 : sharedPreferences5.getInt("fancy_lib_version_code", 1);
        int size2 = 2;
        if (availableSpace < 2) {
            SharedPreferences sharedPreferences6 = app3.getSharedPreferences("main", 0);
            int appSpace2 = sharedPreferences6 == null ? 1 : sharedPreferences6.getInt("fancy_lib_version_code", 1);
            log.debug("==> onFancyLibUpgrade, " + appSpace2 + " -> " + size2);
            if (appSpace2 < size2) {
                SharedPreferences sharedPreferences7 = app3.getSharedPreferences("antivirus", 0);
                SharedPreferences.Editor edit4 = sharedPreferences7 == null ? null : sharedPreferences7.edit();
                if (edit4 != null) {
                    // Installs moving up to level 2 get the antivirus agreement marked as agreed.
                    // Writing level 2 afterwards keeps this from running again.
                    edit4.putBoolean("antivirus_agreement_agreed", true);
                    edit4.apply();
                }
            }
            SharedPreferences sharedPreferences8 = app3.getSharedPreferences("main", 0);
            SharedPreferences.Editor edit5 = sharedPreferences8 == null ? null : sharedPreferences8.edit();
            if (edit5 != null) {
                edit5.putInt("fancy_lib_version_code", size2);
                edit5.apply();
            }
        }
        log.debug("==> initRemoteConfig");
        RemoteConfigManager3.fetchEnabled = true;
        int g = TemperatureUnitProvider.getVersionCode(app3);
        SharedPreferences sharedPreferences9 = app3.getSharedPreferences("main", 0);
        String str;
        // A non-empty fake_region preference overrides the region worked out from the device.
        if (!TextUtils.isEmpty(sharedPreferences9 == null ? null : sharedPreferences9.getString("fake_region", null))) {
            SharedPreferences sharedPreferences10 = app3.getSharedPreferences("main", 0);
            str = sharedPreferences10 == null ? null : sharedPreferences10.getString("fake_region", null);
        } else {
            str = BitmapUtils.getRegion(app3);
        }
        String a3 = StringUtils.toStringValue(CountryProvider.getCountry(app3));
        SharedPreferences sharedPreferences11 = app3.getSharedPreferences("main", 0);
        // A missing install time reads as 0 and a missing fresh-install version as 0; both pass
        // into the config settings unchanged.
        long j = sharedPreferences11 == null ? 0L : sharedPreferences11.getLong("install_time", 0L);
        SharedPreferences sharedPreferences12 = app3.getSharedPreferences("main", 0);
        int i2 = sharedPreferences12 == null ? 0 : sharedPreferences12.getInt("fresh_install_version_code", 0);
        ConfigSettings settings = new ConfigSettings();
        settings.versionCode = g;
        settings.region = str;
        settings.country = a3;
        settings.installTime = j;
        settings.freshInstallVersionCode = i2;
        RemoteConfigManager2 configManager = RemoteConfigManager2.getInstance();
        ConfigPolicy policy = new ConfigPolicy(this);
        configManager.getClass();
        // The bundle joins the device settings with a policy bound to this manager, and the
        // initializer holding it is set as the static callback before the remote config client is
        // looked up.
        ConfigBundle fetchTask = new ConfigBundle(configManager, settings, policy);
        RemoteConfigManager3.callback = new RemoteConfigInitializer(fetchTask);
        // The client is taken from the component registry under the firebase namespace and stored
        // statically, so later config calls use this same client.
        RemoteConfigManager3.remoteConfig = ComponentApp.getInstance().getComponent(RemoteConfigProvider.class).forNamespace("firebase");
        FetchSettings.Builder fetchBuilder = new FetchSettings.Builder();
        fetchBuilder.timeoutSeconds = 60L;
        fetchBuilder.minFetchIntervalSeconds = com.google.firebase.remoteconfig.internal.c_2.j;
        if (1L < 0L) {
            String message = v9_2.b(1L, "Minimum interval between fetches has to be a non-negative number. ",
                    " is an invalid argument");
            throw new IllegalArgumentException(message);
        }
        // These are the values passed to FetchSettings: a 1 second minimum fetch interval and a 10
        // second timeout, replacing the 60 seconds set above.
        fetchBuilder.minFetchIntervalSeconds = 1L;
        fetchBuilder.timeoutSeconds = 10L;
        FetchSettings fetchSettings = new FetchSettings(fetchBuilder);
        RemoteConfigClient remoteConfig = RemoteConfigManager3.remoteConfig;
        // The settings are written on the client's own executor; the resulting task is awaited
        // together with the defaults task below.
        Task settingsTask = Tasks.call(remoteConfig.executor, new ConfigSettingsWriter(remoteConfig, fetchSettings));
        RemoteConfigClient remoteConfig2 = RemoteConfigManager3.remoteConfig;
        Context defaultsContext = remoteConfig2.context;
        HashMap map = new HashMap<>();
        // Read the key/value entries of the bundled defaults XML
        parseDefaults: {
            Exception error;
            try {
                Resources resources = defaultsContext.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                    break parseDefaults;
                }
                XmlPullParser xml = resources.getXml(R.xml.firebase_remote_config_default);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // Pull-parser loop until end of document: a start tag records its name, text
                // inside a key or value tag is kept, and the end of an entry stores the pair. For
                // example, an entry holding key a and value b adds a to b in the map.
                for (; eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        tagName = xml.getName();
                    } else if (eventType == 3) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing either part is logged and dropped; both parts are
                            // reset after every entry, so values never carry into the next entry.
                            if (key != null && value != null) {
                                map.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag name on every end tag keeps text between elements from
                        // being taken as a key or value.
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {
                        int hashCode = tagName.hashCode();
                        // The hash test only narrows the choice, and each branch still confirms
                        // the tag name with equals. Text under any other open tag, including
                        // entry, falls through to the warning.
                        if (hashCode != 106079) {
                            if (hashCode == 111972721 && tagName.equals("value")) {
                                value = xml.getText();
                                continue;
                            }
                        } else if (tagName.equals("key")) {
                            key = xml.getText();
                            continue;
                        }
                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                    }
                }
                break parseDefaults;
            } catch (XmlPullParserException ex) {
                error = ex;
            } catch (IOException ex) {
                error = ex;
            }
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", error);
        }
        Task defaultsTask;
        // When the map cannot become JSON, the defaults task is an already finished task with a
        // null result, so the join below still fires.
        setDefaults: {
            com.google.firebase.remoteconfig.internal.b_2 container;
            try {
                com.google.firebase.remoteconfig.internal.b_2.a_2 containerBuilder = com.google.firebase.remoteconfig.internal.b_2.c();
                containerBuilder.a = new JSONObject(map);
                container = containerBuilder.a();
            } catch (JSONException ex) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex);
                defaultsTask = Tasks.forResult(null);
                break setDefaults;
            }
            // The defaults container is stored through the client's defaults client, and a handler
            // step is chained on success.
            defaultsTask = remoteConfig2.defaultsClient.put(container).onSuccessTask(PlaceholderResolver.INSTANCE, new ConfigTaskHandler(0));
        }
        RemoteConfigManager3.logger.debug("setConfigSettingsTask and setDefaultTask");
        // whenAllComplete waits for both tasks whether they succeed or fail, then notifies the
        // defaults listener.
        Tasks.whenAllComplete(settingsTask, defaultsTask).addOnCompleteListener(new ConfigDefaultsListener());
        AppContextBase installContext = AppContext.context;
        Logger installLog = InstallSourceTracker.log;
        installLog.debug("==> recordInstallSource");
        SharedPreferences referrerPrefs = installContext.getSharedPreferences("install_referrer", 0);
        // A missing value and missing preferences both read as unknown, and only then is the
        // referrer service queried. Once a real source is stored, later launches only log it.
        if (!"unknown"
                .equals(referrerPrefs != null ? referrerPrefs.getString("install_source", "unknown")
                : "unknown")) {
            StringBuilder builder = new StringBuilder("Already record install source. Value: ");
            SharedPreferences referrerPrefs2 = installContext.getSharedPreferences("install_referrer", 0);
            com.applovin.impl.sdk.ad.g_2.b(builder,
                    referrerPrefs2 != null ? referrerPrefs2.getString("install_source", "unknown") : "unknown",
                    installLog);
        } else {
            InstallReferrerClient client = InstallReferrerClient.newBuilder(installContext).build();
            // The connection is asynchronous; the listener receives the client so it can read and
            // close it itself.
            client.startConnection(new InstallReferrerListener(installContext, client));
        }
        ArrayList orElse = ServiceRegistry.getInstance().handlers;
        // Handlers are appended in this order to the shared registry list.
        orElse.add(new VirusPackageHandler());
        orElse.add(new JunkPackageHandler());
        orElse.add(new AppPackageHandler());
        orElse.add(new PackageHandler());
        MainApplication monitor = this.application;
        if (MonitorHolder.instance == null) {
            synchronized (MonitorHolder.class) {
                if (MonitorHolder.instance == null) {
                    MonitorHolder.instance = new MonitorHolder();
                }
            }
        }
        MonitorHolder monitorHolder = MonitorHolder.instance;
        LockHelper.Callback callback2 = new LockHelper.Callback(monitor);
        int[] monitoredIds = LockHelper.MONITORED_IDS;
        ListenerSlot listenerSlot = monitorHolder.listenerSlot;
        // On a repeated call the first callback stays and the repeat is reported instead of
        // replacing it.
        if (listenerSlot.callback != null) {
            ExceptionReporter.getInstance().report(new IllegalStateException("Avoid call init multiple times!"));
        } else {
            listenerSlot.callback = callback2;
        }
        ArrayList ids = new ArrayList();
        // Reads exactly the first four monitored ids, so MONITORED_IDS must hold at least four
        // entries.
        for (int i5 = 0; i5 < 4; i5++) {
            ids.add(Integer.valueOf(monitoredIds[i5]));
        }
        AppEntryRegistry newQueue = ListenerSlot.getRegistry();
        ArrayList appLocations = new ArrayList();
        HashSet enabledSet = newQueue.getEnabledIds();
        if (ids.size() > 0) {
            // Keeps only the ids that are in the enabled set, in MONITORED_IDS order.
            for (int i3 = 0, count4 = ids.size(); i3 < count4; i3++) {
                Integer appId = (Integer) ids.get(i3);
                if (enabledSet.contains(appId)) {
                    appLocations.add(appId);
                }
            }
        }
        ArrayList newToolbarApp = new ArrayList();
        // Turns each enabled id into its registry entry, in the same order.
        for (int i4 = 0, count5 = appLocations.size(); i4 < count5; i4++) {
            Integer appId2 = (Integer) appLocations.get(i4);
            newToolbarApp.add(newQueue.getEntry(appId2.intValue()));
        }
        TrafficStatsSnapshot snapshot = TrafficStatsHolder.getInstance(this.application).snapshot;
        snapshot.getClass();
        // Records device-wide received and sent byte totals along with elapsedRealtime, a clock
        // that wall-clock changes do not move.
        snapshot.rxBytes = TrafficStats.getTotalRxBytes();
        snapshot.txBytes = TrafficStats.getTotalTxBytes();
        snapshot.sampleTime = SystemClock.elapsedRealtime();
        NetworkHelper helper = NetworkHelper.getInstance(this.application);
        // The network helper starts only when access is already granted at this moment.
        if (AccessChecker.isGranted(helper.context)) {
            helper.start();
        }
        AlarmScheduler scheduler = AlarmScheduler.getInstance(this.application);
        Context context3 = scheduler.context;
        Logger log2 = AlarmScheduler.log;
        // The daily alarm is set up only when the remote flag is on; it defaults to off when the
        // value is absent.
        if (RemoteConfigManager2.getInstance().getBoolean("notify", "IsAntivirusPatternUpdateNotificationEnabled", false)) {
            Calendar calendar = Calendar.getInstance();
            // The hour comes from remote config and defaults to 21.
            int hour = (int) RemoteConfigManager2.getInstance().getLong(21L, "app", "VirusPatternUpdateNotificationTime");
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The calendar keeps today's date, takes the configured hour and zeroes the smaller
            // fields.
            calendar.set(11, hour);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            long callback3 = calendar.getTimeInMillis();
            // A time already past today moves forward one day, 86400000 ms. For example, at 22:30
            // with hour 21 the first alarm lands at 21:00 tomorrow.
            if (System.currentTimeMillis() > callback3) {
                log2.debug("Alarm time needed one more day set up");
                callback3 += 86400000L;
            }
            Locale locale = Locale.getDefault();
            log2.debug("startVirusPatternUpdateAlarmNotification at " + callback3 + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(Long.valueOf(callback3)));
            AlarmManager alarmManager = (AlarmManager) context3.getSystemService("alarm");
            if (alarmManager != null) {
                AlarmManager alarmManager2 = (AlarmManager) context3.getSystemService("alarm");
                if (alarmManager2 != null) {
                    Context context4 = scheduler.context;
                    Intent intent = new Intent(context4, AntivirusPatternUpdateNotificationReceiver.class);
                    // Cancel and set build the same receiver intent with the same request code and
                    // flags, so the cancel clears any alarm an earlier start left for this
                    // receiver.
                    PendingIntent statusBarNotification2 = PendingIntent.getBroadcast(context4, 191114, intent, 201326592);
                    alarmManager2.cancel(statusBarNotification2);
                }
                Context context6 = scheduler.context;
                Intent intent2 = new Intent(context6, AntivirusPatternUpdateNotificationReceiver.class);
                PendingIntent nativeApp2 = PendingIntent.getBroadcast(context6, 191114, intent2, 201326592);
                // Repeats every 86400000 ms on the wall clock, starting at the chosen time.
                alarmManager.setRepeating(0, callback3, 86400000L, nativeApp2);
            }
        }
        MainApplication monitor2 = this.application;
        if (BatteryMonitorHolder.instance == null) {
            synchronized (BatteryMonitorHolder.class) {
                if (BatteryMonitorHolder.instance == null) {
                    BatteryMonitorHolder.instance = new BatteryMonitorHolder(monitor2);
                }
            }
        }
        BatteryTracker status = BatteryMonitorHolder.instance.tracker;
        // BATTERY_CHANGED is a sticky broadcast, so registering returns the latest intent at once
        // and the tracker is updated without waiting for the next change.
        Intent intent3 = status.context.registerReceiver(status.new BatteryReceiver(), new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (intent3 != null) {
            status.update(intent3);
        }
        // The poll timer is cancelled before replacement, so only one poll timer runs per tracker;
        // the check and tick tasks below get new timers each time.
        Timer packageList = status.pollTimer;
        if (packageList != null) {
            packageList.cancel();
        }
        status.pollTimer = new Timer();
        // Polls at once and then every 60 s; each java.util.Timer runs its tasks on its own
        // background thread.
        status.pollTimer.schedule(new BatteryPollTask(status), 0L, 60000L);
        new Timer().schedule(new BatteryCheckTask(status), 100L, 60000L);
        new Timer().schedule(new BatteryTickTask(status), 100L, 60000L);
        Timer batteryList = status.refreshTimer;
        if (batteryList != null) {
            batteryList.cancel();
        }
        status.refreshTimer = new Timer();
        // The refresh task starts after 100 ms and then runs every second.
        status.refreshTimer.schedule(new BatteryRefreshTask(status), 100L, 1000L);
        StorageMonitor m = StorageMonitor.getInstance(this.application);
        // The started flag limits storage monitoring to one thread and one listener per monitor,
        // even if init runs again.
        if (!m.started) {
            m.started = true;
            m.monitorStartTime = SystemClock.elapsedRealtime();
            StorageMonitor.LOG.debug("startMonitorStorage");
            long monitorStartTime = m.monitorStartTime;
            m.new MonitorThread(monitorStartTime).start();
            StorageEventSource.getInstance(m.context).addListener(new StorageMonitorListener(m));
        }
        MainApplication holder1 = this.application;
        // From API 26 the storage total comes from StorageStatsManager on a new thread. Below that,
        // it is worked out from the partitions on the calling thread.
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26 and later the total size is computed on a new thread, so it is not ready
            // right after init returns.
            Logger logger = StorageSizeUtils.logger;
            int listener2 = 3;
            Runnable runnable = new TaskRunnable(holder1, listener2);
            Thread thread = new Thread(runnable);
            thread.start();
        } else {
            StorageSizeUtils.totalSize = StorageSizeUtils.computeTotalSize();
        }
        MainApplication holder2 = this.application;
        // Same double-checked lazy creation as the other singletons, built from the application.
        if (UserPresentMonitor.instance == null) {
            synchronized (UserPresentMonitor.class) {
                if (UserPresentMonitor.instance == null) {
                    UserPresentMonitor.instance = new UserPresentMonitor(holder2);
                }
            }
        }
        UserPresentMonitor monitor3 = UserPresentMonitor.instance;
        monitor3.getClass();
        UserPresentMonitor.LOG.debug("==> init UserPresentMonitor");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.USER_PRESENT");
        Context context8 = monitor3.appContext;
        // The receiver is registered on the monitor's own context and is never unregistered here,
        // so it stays for the life of that context.
        context8.registerReceiver(monitor3.new UserPresentReceiver(), filter);
        ToolbarManager manager = ToolbarManager.getInstance(this.application);
        manager.getClass();
        ToolbarManager.log.debug("==> startToolbarServiceOnAppCreateIfNeeded");
        // Starting the toolbar service is posted to the main handler with a 4 second delay instead
        // of running during start-up.
        manager.mainHandler.postDelayed(new ob_2(manager, 2), 4000L);
        ReminderHelper helper2 = ReminderHelper.getInstance(this.application);
        // The reminder is scheduled only when the checker reports it enabled for the helper's
        // context.
        if (ReminderChecker.isEnabled(helper2.context)) {
            helper2.reminder.schedule();
        }
        AdsSdkHolder holder3 = AdsSdkHolder.getInstance(this.application);
        SharedPreferences providerList3 = holder3.context.getSharedPreferences("clipboard_manager", 0);
        boolean isEnabled = true;
        // Clipboard monitoring defaults to enabled when the preferences or the key are missing.
        if (providerList3 != null) {
            isEnabled = providerList3.getBoolean("clipboard_manager_enabled", true);
        }
        if (isEnabled) {
            holder3.clipboardMonitor.start();
        }
        ((JsConfig) JsHolder.getInstance(this.application).config).settings.getClass();
        VideoCompressManager compressManager = VideoCompressManager.getInstance(this.application);
        // Queued on the compress manager's own executor, so init does not wait for it.
        compressManager.executor.submit(new ab_2(compressManager, 2));
        // The config task runs on the common pool only when the lock is enabled and the component
        // state is active.
        if (LockHelper.isLockEnabled(this.application)
                && StateUtils.isActive(ComponentHolder.getInstance(this.application).componentManager.state)) {
            BackgroundExecutors.commonPool.execute(new Config(this, 0));
        }
        IntentFilter appList = new IntentFilter();
        appList.addAction("android.intent.action.PACKAGE_ADDED");
        appList.addAction("android.intent.action.PACKAGE_REMOVED");
        appList.addAction("android.intent.action.PACKAGE_REPLACED");
        // Package add, remove and replace broadcasts carry a package data URI, so without this
        // scheme the filter would match none of them.
        appList.addDataScheme("package");
        MainApplication app4 = this.application;
        PackageChangeReceiver whitelist3 = new PackageChangeReceiver();
        app4.registerReceiver(whitelist3, appList);
        MainApplication context9 = this.application;
        Map channelList2 = ChannelHolder.channels;
        // Posted to the main handler, so it runs after init returns on the main thread.
        MainHandlerHolder.handler.get().post(new qj_2(context9, 2));
        IntentFilter handlerInstance2 = new IntentFilter();
        // TIME_TICK is delivered only to receivers registered at runtime, once a minute, which is
        // why it is registered here.
        handlerInstance2.addAction("android.intent.action.TIME_TICK");
        MainApplication context10 = this.application;
        TimeTickReceiver stringResId2 = new TimeTickReceiver();
        context10.registerReceiver(stringResId2, handlerInstance2);
    }
}
