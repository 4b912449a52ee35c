package fancy.lib.applock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import applock.AppLockManager;
import applock.LockedAppDao;

import app.applock.sync.AppLockSyncTask;

import applockconfig.AppLockConfig;

import appmonitor.MonitorHandlerThread;

import common.BackgroundExecutors;
import common.BaseService;

import fancy.lib.applock.business.lockingscreen.LockingScreenController;
import fancy.lib.applock.business.lockingscreen.LockingScreenView;
import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.ui.activity.RecommendToLockDialogActivity;

import helper.ForegroundHelperService;

import logging.Logger;

import service.ServiceRegistry;

/**
 * Runs while app lock is on: watches the app in front and lets LockingScreenController cover a
 * locked one, and offers to lock a newly installed app. Actions: none (start), "stop_monitor", and "skip_package" with "skip_package_name"
 * (an app opened from the app lock list opens without the lock once).
 */
public class AppLockMonitorService extends BaseService {
    public static final Logger logger = Logger.create(AppLockMonitorService.class);
    public static final int NOTIFICATION_ID = 180731;

    /** The running service, or null. */
    public static volatile AppLockMonitorService instance;

    public LockedAppDao lockedAppStore;
    public LockingScreenController lockController;
    public MonitorHandlerThread monitor;

    private final BinderProvider binder = new BinderProvider() {
        @Override
        public BaseService getService() {
            return AppLockMonitorService.this;
        }
    };

    private final BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int code = intent.getIntExtra(ConfigChangeController.EXTRA_CODE, 0);
            logger.debug("Config changed: " + code);
            syncLockedApps();
        }
    };

    /** A newly installed app: offer to lock it. A removed one leaves the locked list. */
    private final ServiceRegistry.Handler packageHandler = new ServiceRegistry.Handler() {
        @Override
        public void onPackageAdded(Context context, String packageName, boolean replacing) {
            if (replacing || !AppLockConfig.isRecommendToLockNewAppEnabled(context) || lockedAppStore.isLocked(packageName)) {
                return;
            }
            PackageManager pm = context.getPackageManager();
            if (pm.getLaunchIntentForPackage(packageName) == null) {
                return;
            }
            String appName;
            try {
                appName = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
            context.startActivity(new Intent(context, RecommendToLockDialogActivity.class)
                    .putExtra("app_name", appName)
                    .putExtra("package_name", packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        public void onPackageRemoved(Context context, String packageName, boolean replacing) {
            if (!replacing) {
                AppLockManager.getInstance(context).removeLockedApp(packageName);
            }
        }
    };

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                lockController.onScreenOff();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        lockedAppStore = AppLockManager.getInstance(this).lockedAppDao;
        lockController = LockingScreenController.getInstance(this);
        lockController.screen = new LockingScreenView(this, lockController);
        monitor = new MonitorHandlerThread(this, lockController);
        lockController.relockListener = monitor::reset;
        LocalBroadcastManager.getInstance(this).registerReceiver(configReceiver,
                new IntentFilter(ConfigChangeController.ACTION_CONFIG_CHANGED));
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        ServiceRegistry.getInstance().handlers.add(packageHandler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String action = intent == null ? null : intent.getAction();
        if ("stop_monitor".equals(action) || !AppLockConfig.isEnabled(this)) {
            logger.debug("Stop monitor");
            monitor.stopMonitoring();
            lockController.hideLock();
            stopSelf();
            return START_NOT_STICKY;
        }
        if ("skip_package".equals(action)) {
            lockController.skipPackage(intent.getStringExtra("skip_package_name"));
        }
        if (!monitor.isMonitoring()) {
            syncLockedApps();
            monitor.startMonitoring();
            if (Build.VERSION.SDK_INT <= 24) {
                startService(new Intent(this, AppLockMonitorHelperService.class));
            }
        }
        return START_STICKY;
    }

    /** Reloads the locked apps into the lock controller, off the main thread. */
    public void syncLockedApps() {
        BackgroundExecutors.commonPool.execute(new AppLockSyncTask(this));
    }

    @Override
    public BinderProvider getBinder() {
        return binder;
    }

    @Override
    public void startForegroundNotification() {
        startForeground(NOTIFICATION_ID, ForegroundHelperService.buildNotification(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        monitor.stopMonitoring();
        monitor.quitSafely();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(configReceiver);
        unregisterReceiver(screenOffReceiver);
        ServiceRegistry.getInstance().handlers.remove(packageHandler);
        lockController.screen = null;
        lockController.relockListener = null;
        instance = null;
        super.onDestroy();
    }
}
