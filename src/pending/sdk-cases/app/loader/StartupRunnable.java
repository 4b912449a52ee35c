// Cases of app.loader.StartupRunnable that serve only ad-SDK internals left out of the build (README, Left out).
// Moved here verbatim (from the first commit; trimmed from the holder earlier); they go back when that SDK code joins.
// Not compiled.
import android.content.Context;
import android.content.pm.PackageManager;

import com.ironsource.ji_2;

import application.AppStateMonitor;
import config.ConfigResolver;
import config.LogSourceName;
import datatransport.TransportFactory;
import firebase.FirebaseApp;
import inject.Provider;
import perfutil.Optional;
import perfutil.Rate;
import transport.FlgTransport;
import transport.PendingPerfEvent;
import transport.RateLimiter;
import transport.TransportManager;
import utils.Utils;
import v1.AndroidApplicationInfo;
import v1.ApplicationInfo;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

        switch (taskType) {
            case 0:
                Utils.b((ByteArrayInputStream) this.target);
                return;
            // case 1 (NativeAppOpenTopBar) stays in the holder
            default:
                TransportManager transportManager = (TransportManager) this.target;
                FirebaseApp firebaseApp = transportManager.firebaseApp;
                // Throws if the app was deleted, before its context is read.
                firebaseApp.checkNotDeleted();
                transportManager.appContext = firebaseApp.applicationContext;
                transportManager.packageName = transportManager.appContext.getPackageName();
                transportManager.configResolver = ConfigResolver.getInstance();
                Context appContext = transportManager.appContext;
                TimeUnit unit = TimeUnit.MINUTES;
                Rate rate = new Rate(unit, 100L, 1L);
                transportManager.rateLimiter = new RateLimiter(appContext, rate);
                transportManager.appStateMonitor = AppStateMonitor.getInstance();
                Object flgTransportLogger = FlgTransport.logger;
                Provider<TransportFactory> transportFactoryProvider = transportManager.flgTransportFactoryProvider;
                ConfigResolver configResolver = transportManager.configResolver;
                LogSourceName currentLogSourceName = LogSourceName.instance;
                LogSourceName logSourceName;
                // The log source singleton is created lazily under the class lock.
                synchronized (LogSourceName.class) {
                    if (LogSourceName.instance == null) {
                        LogSourceName.instance = new LogSourceName();
                    }
                    logSourceName = LogSourceName.instance;
                }
                // A missing remote value yields -1. That falls through to the cached or default
                // source unless the map happens to contain -1.
                Long remoteConfigValueOrDefault = configResolver.remoteConfigManager.getRemoteConfigValueOrDefault("fpr_log_source", -1L);
                Map<Long, String> logSourceMap = LogSourceName.LOG_SOURCE_MAP;
                String logSource;
                // a known remote log source is cached, otherwise the cached value or the default is used
                if (logSourceMap.containsKey(remoteConfigValueOrDefault) && (logSource = logSourceMap.get(remoteConfigValueOrDefault)) != null) {
                    // A recognized remote value is persisted so later starts can use it without
                    // remote config.
                    configResolver.deviceCacheManager.setValue("com.google.firebase.perf.LogSourceName", logSource);
                } else {
                    Optional<String> cachedLogSource = configResolver.getDeviceCacheString(logSourceName);
                    if (cachedLogSource.isAvailable()) {
                        logSource = cachedLogSource.get();
                    } else {
                        // Used when neither remote config nor the device cache supplies a source.
                        logSource = "FIREPERF";
                    }
                }
                transportManager.flgTransport = new FlgTransport(transportFactoryProvider, logSource);
                ConcurrentLinkedQueue<PendingPerfEvent> pendingEvents = transportManager.pendingEventsQueue;
                AppStateMonitor appStateMonitor = transportManager.appStateMonitor;
                TransportManager instance = TransportManager.instance;
                // Registers the TransportManager singleton, not necessarily this instance. It is
                // held weakly, so subscribing does not keep it alive.
                WeakReference reference = new WeakReference<>(instance);
                // The subscriber set is guarded by its own monitor.
                synchronized (appStateMonitor.appStateSubscribers) {
                    appStateMonitor.appStateSubscribers.add(reference);
                }
                ApplicationInfo.Builder applicationInfoBuilder = ApplicationInfo.newBuilder();
                transportManager.applicationInfoBuilder = applicationInfoBuilder;
                FirebaseApp app = transportManager.firebaseApp;
                app.checkNotDeleted();
                applicationInfoBuilder.setGoogleAppId(app.options.applicationId);
                AndroidApplicationInfo.Builder androidInfoBuilder = AndroidApplicationInfo.newBuilder();
                androidInfoBuilder.setPackageName(transportManager.packageName);
                androidInfoBuilder.i();
                Context context = transportManager.appContext;
                // Stays empty when the package lookup fails or versionName is null.
                String versionName = "";
                try {
                    String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (name != null) {
                        versionName = name;
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                androidInfoBuilder.setVersionName(versionName);
                applicationInfoBuilder.setAndroidAppInfo(androidInfoBuilder);
                // Set only once the application info is complete. Events queued before this point
                // are drained below.
                transportManager.isTransportInitialized.set(true);
                // poll can return null if another thread empties the queue after isEmpty. Each
                // event is handed to the executor instead of being sent inline.
                while (!pendingEvents.isEmpty()) {
                    PendingPerfEvent poll = pendingEvents.poll();
                    if (poll != null) {
                        transportManager.executorService.execute(new ji_2(3, transportManager, poll));
                    }
                }
                return;
