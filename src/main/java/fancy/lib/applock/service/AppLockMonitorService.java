/*
 * Service that wires app lock together. onCreate links the singleton LockingScreenController to a
 * LockingWindow and to the monitor thread, and registers receivers for setting changes, screen-off
 * and package changes; onDestroy undoes each of these. onStartCommand stops everything on
 * "stop_monitor" or when app lock is off, and otherwise syncs the locked apps and starts
 * monitoring if it is not running yet. LockingWindow runs its window work on the main thread and
 * turns LockingView callbacks into controller and break-in calls.
 */
package fancy.lib.applock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.applock.config.AppLockPrefs;
import app.applock.sync.AppLockSyncTask;
import applock.AppLockManager;
import applock.LockedAppDao;
import applockconfig.AppLockConfig;
import appmonitor.MonitorHandlerThread;
import common.BackgroundExecutors;
import common.BaseService;
import fancy.lib.applock.business.BreakInAlertController;
import fancy.lib.applock.business.lockingscreen.LockingScreenController;
import fancy.lib.applock.config.ConfigChangeController;
import fancy.lib.applock.ui.activity.RecommendToLockDialogActivity;
import fancy.lib.applock.ui.view.FakeForceStopDialogView;
import fancy.lib.applock.ui.view.LockingView;
import fancysecurity.clean.battery.phonemaster.R;
import helper.ForegroundHelperService;
import logging.Logger;
import service.ServiceRegistry;
import sysutils.SystemUtils;

/**
 * Runs while app lock is on: watches the app in front and lets LockingScreenController cover a
 * locked one (with a LockingWindow), and offers to lock a newly installed app. Actions: none
 * (start), "stop_monitor", and "skip_package" with "skip_package_name" (an app opened from the app
 * lock list opens without the lock once).
 */
public class AppLockMonitorService extends BaseService {
    public static final Logger logger = Logger.create(AppLockMonitorService.class);
    public static final int NOTIFICATION_ID = 180731;

    /** The running service, or null. */
    public static volatile AppLockMonitorService instance;

    public LockedAppDao lockedAppStore;
    public LockingScreenController lockController;
    public MonitorHandlerThread monitor;

    /**
     * onBind and getBinder both hand out this same object, which returns the service itself.
     */
    private final BinderProvider binder = new BinderProvider() {
        @Override
        public BaseService getService() {
            return AppLockMonitorService.this;
        }
    };

    private final BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The code is only logged; every change code leads to the same full resync of the
            // locked apps.
            int code = intent.getIntExtra(ConfigChangeController.EXTRA_CODE, 0);
            logger.debug("Config changed: " + code);
            syncLockedApps();
        }
    };

    /** A newly installed app: offer to lock it. A removed one leaves the locked list. */
    private final ServiceRegistry.Handler packageHandler = new ServiceRegistry.Handler() {
        @Override
        public void onPackageAdded(Context context, String packageName, boolean replacing) {
            // replacing is true when an installed app is updated. Updates are skipped, as are new
            // apps when the setting is off and apps that are already locked.
            if (replacing || !AppLockConfig.isRecommendToLockNewAppEnabled(context) || lockedAppStore.isLocked(packageName)) {
                return;
            }
            PackageManager pm = context.getPackageManager();
            // Apps with no launch intent, which the launcher cannot open, get no offer.
            if (pm.getLaunchIntentForPackage(packageName) == null) {
                return;
            }
            String appName;
            try {
                appName = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // The package disappeared between the install event and this lookup, so no dialog
                // is shown.
                return;
            }
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not an
            // Activity.
            context.startActivity(new Intent(context, RecommendToLockDialogActivity.class)
                    .putExtra("app_name", appName)
                    .putExtra("package_name", packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        public void onPackageRemoved(Context context, String packageName, boolean replacing) {
            // An update also arrives as a removal with replacing set; the app keeps its lock in
            // that case.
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
        // The controller is a process-wide singleton. The screen and relockListener set here are
        // cleared in onDestroy, so the controller stops calling into this service once it is gone.
        lockController.screen = new LockingWindow(this, lockController);
        monitor = new MonitorHandlerThread(this, lockController);
        // The method reference is bound to this exact monitor instance; it runs after relockAll.
        lockController.relockListener = monitor::reset;
        LocalBroadcastManager.getInstance(this).registerReceiver(configReceiver,
                new IntentFilter(ConfigChangeController.ACTION_CONFIG_CHANGED));
        // ACTION_SCREEN_OFF is delivered only to receivers registered at runtime, not to ones
        // declared in the manifest, so it is registered here.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        ServiceRegistry.getInstance().handlers.add(packageHandler);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // When the system restarts the sticky service, the intent is null; action is then null and
        // the call takes the start path below.
        String action = intent == null ? null : intent.getAction();
        // Any start while app lock is disabled also stops the service, so a stray start cannot
        // turn the lock back on.
        if ("stop_monitor".equals(action) || !AppLockConfig.isEnabled(this)) {
            logger.debug("Stop monitor");
            monitor.stopMonitoring();
            lockController.hideLock();
            stopSelf();
            // START_NOT_STICKY keeps the system from recreating the service after this deliberate
            // stop.
            return START_NOT_STICKY;
        }
        if ("skip_package".equals(action)) {
            // The skip is recorded even when monitoring is already running, because the block
            // below runs only on the first start.
            lockController.skipPackage(intent.getStringExtra("skip_package_name"));
        }
        // Later starts while monitoring do nothing here, so the sync and the helper start happen
        // once per monitoring run.
        if (!monitor.isMonitoring()) {
            syncLockedApps();
            monitor.startMonitoring();
            if (Build.VERSION.SDK_INT <= 24) {
                startService(new Intent(this, AppLockMonitorHelperService.class));
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent case handled above.
        return START_STICKY;
    }

    /** Reloads the locked apps into the lock controller, off the main thread. */
    public void syncLockedApps() {
        // Each call queues a new AppLockSyncTask; the caller does not wait for it to finish.
        BackgroundExecutors.commonPool.execute(new AppLockSyncTask(this));
    }

    @Override
    public BinderProvider getBinder() {
        return binder;
    }

    @Override
    public void startForegroundNotification() {
        // The fixed ID means that repeated calls update the same notification instead of adding
        // new ones.
        startForeground(NOTIFICATION_ID, ForegroundHelperService.buildNotification(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Monitoring stops before the thread quits, so no new foreground check starts while the
        // thread is shutting down.
        monitor.stopMonitoring();
        monitor.quitSafely();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(configReceiver);
        unregisterReceiver(screenOffReceiver);
        ServiceRegistry.getInstance().handlers.remove(packageHandler);
        // Once these are null, the controller still changes its own state but shows nothing and
        // runs no listener.
        lockController.screen = null;
        lockController.relockListener = null;
        instance = null;
        super.onDestroy();
    }

    /**
     * The locking screen: a LockingView in a window over the locked app (needs the "draw over other
     * apps" permission). It passes what the user enters to the LockingScreenController, and wrong entries
     * to the BreakInAlertController.
     */
    public static final class LockingWindow implements LockingScreenController.Screen, LockingView.LockingViewCallback {
        public static final Logger LOG = Logger.create(LockingWindow.class);

        /** Popup options and menu items of the LockingView. */
        public static final int OPTION_FORGOT_PASSWORD = 1;
        public static final int OPTION_SETTINGS = 2;
        public static final int MENU_DO_NOT_LOCK_APP = 3;
        public static final int MENU_HIDE_PATTERN_PATH = 4;
        public static final int MENU_RANDOM_KEYBOARD = 5;

        private static final String RESET_PASSWORD_ACTIVITY = "fancy.lib.applock.ui.activity.AppLockResetPasswordActivity";
        private static final String SETTINGS_ACTIVITY = "fancy.lib.applock.ui.activity.AppLockSettingsActivity";

        private final Context context;
        private final LockingScreenController controller;
        private final WindowManager windowManager;
        /**
         * show and hide post to this handler, so every WindowManager change and every lockingView
         * access runs on the main thread, whatever thread calls them.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        public LockingView lockingView;
        private String packageName;
        /** Set by "do not lock this app": the app leaves the locked list once the lock is passed. */
        private boolean unlockAfterConfirm;

        public LockingWindow(Context context, LockingScreenController controller) {
            this.context = context;
            this.controller = controller;
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        @Override
        public void show(final String packageName, final boolean disguised) {
            // The posted work runs in posting order, so a show followed by a hide ends hidden.
            mainHandler.post(() -> showOnMainThread(packageName, disguised));
        }

        @Override
        public void hide() {
            mainHandler.post(this::removeView);
        }

        /**
         * This is true only after addView succeeded; a failed add leaves it false.
         */
        public boolean isShowing() {
            return lockingView != null;
        }

        private void showOnMainThread(String packageName, boolean disguised) {
            // When the same app is already covered, the call returns early, which keeps the
            // half-entered input and the break-in count.
            if (lockingView != null && packageName.equals(this.packageName)) {
                return;
            }
            // A lock showing over a different app is replaced by a new view.
            removeView();
            this.packageName = packageName;
            // A "do not lock" choice made over an earlier app does not carry over to this one.
            unlockAfterConfirm = false;
            // The break-in wrong-entry count restarts for the newly covered app.
            BreakInAlertController.getInstance(context).onLockShown(packageName);
            LockingView view = new LockingView(context);
            view.setLockingViewCallback(this);
            view.setLockType(AppLockConfig.getLockType(context));
            view.setHidePatternPath(AppLockConfig.isHidePatternPath(context));
            view.setRandomPasswordKeyboard(AppLockConfig.isRandomPasswordKeyboard(context));
            view.setVibrationFeedbackEnabled(AppLockConfig.isVibrationFeedbackEnabled(context));
            // The fingerprint option is always hidden in this window.
            view.setFingerprintVisibility(false);
            view.setDisguiseLockModeEnabled(disguised);
            // Android 8 (API 26) and later allow only TYPE_APPLICATION_OVERLAY for such windows;
            // TYPE_PHONE is used on older versions.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // A full-screen, translucent window without FLAG_NOT_FOCUSABLE takes the focus, so
            // keys and touches go to the lock instead of the app below.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            try {
                windowManager.addView(view, params);
                // lockingView is set only after a successful add, so a failure leaves isShowing
                // false and the next show tries again.
                lockingView = view;
            } catch (RuntimeException e) {
                // No overlay permission: the app can't be covered.
                LOG.error("Failed to show the locking screen", e);
            }
        }

        private void removeView() {
            if (lockingView != null) {
                // removeViewImmediate removes the view at once, so a new view added right after
                // does not overlap the old one.
                windowManager.removeViewImmediate(lockingView);
                lockingView = null;
            }
        }

        private String getAppName() {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                return String.valueOf(pm.getApplicationLabel(info));
            } catch (PackageManager.NameNotFoundException e) {
                return packageName;
            }
        }

        private void openScreen(String className) {
            Intent intent = new Intent().setClassName(context, className).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The lock is hidden first so it does not cover the opened screen. The app is not
            // added to the unlocked set, so it stays locked.
            controller.hideLock();
            context.startActivity(intent);
        }

        @Override
        public void onUnlocked() {
            // Removal uses this window's packageName. It happens before controller.onUnlocked,
            // which then unlocks whatever app is stored in lockingPackage and hides the view.
            if (unlockAfterConfirm) {
                AppLockManager.getInstance(context).removeLockedApp(packageName);
            }
            controller.onUnlocked();
            // This resets the break-in count and, when there are unseen alerts, opens the
            // after-unlock screen; its return value is not used here.
            BreakInAlertController.getInstance(context).onUnlocked();
        }

        @Override
        public boolean canResetPassword() {
            return AppLockManager.getInstance(context).canResetPassword();
        }

        @Override
        public void onWrongInput(String input) {
            LOG.debug("Wrong password for " + packageName);
            // Only the covered app's name goes on to the break-in count; the entered input is not
            // passed.
            BreakInAlertController.getInstance(context).onWrongInput(packageName);
        }

        @Override
        public boolean isPatternCorrect(String patternString) {
            return controller.isPatternCorrect(patternString);
        }

        @Override
        public boolean isPasswordCorrect(String password) {
            return controller.isPasswordCorrect(password);
        }

        @Override
        public void onLockTypeChanged(int lockType) {
            if (lockingView != null) {
                lockingView.setLockType(lockType);
            }
        }

        @Override
        public void onPasswordInputChanged(int length, boolean isLandScape) {
        }

        /** Leaving the lock goes back to the home screen; the app stays locked. */
        @Override
        public void onCancel() {
            controller.hideLock();
            // lockingPackage is cleared but the app is not unlocked, so it is locked again the
            // next time it comes to the front.
            SystemUtils.goToHomeScreen(context);
        }

        @Override
        public void loadBackground(ImageView backgroundImage) {
            backgroundImage.setImageResource(R.color.locking_background);
        }

        @Override
        public void setupForceStopDialog(FakeForceStopDialogView forceStopDialog) {
            // The fake force-stop message contains the app's label, or its package name when the
            // label lookup fails.
            forceStopDialog.setDialogMessage(context.getString(R.string.dialog_message_fake_force_stop, getAppName()));
        }

        @Override
        public void loadAppIcon(ImageView appBigIcon) {
            try {
                appBigIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                // When the app is gone, the lock's own icon is shown instead.
                appBigIcon.setImageResource(R.drawable.ic_vector_applock);
            }
        }

        @Override
        public void onOptionSelected(int option) {
            // Option values other than these two are ignored.
            if (option == OPTION_FORGOT_PASSWORD) {
                openScreen(RESET_PASSWORD_ACTIVITY);
            } else if (option == OPTION_SETTINGS) {
                openScreen(SETTINGS_ACTIVITY);
            }
        }

        @Override
        public void onMenuItemClick(int item) {
            if (item == MENU_DO_NOT_LOCK_APP) {
                // This only sets a flag. The app leaves the locked list on the next right entry in
                // onUnlocked, and the flag is dropped when a new lock shows (see
                // showOnMainThread).
                unlockAfterConfirm = true;
                Toast.makeText(context, R.string.toast_confirm_to_not_lock_app, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onMenuItemCheckChanged(int item, boolean checked) {
            if (item == MENU_HIDE_PATTERN_PATH) {
                // The choice is saved as a preference and also applied to the open view at once,
                // without waiting for the next lock.
                AppLockPrefs.getInstance(context).setBoolean("hide_pattern_path", checked);
                lockingView.setHidePatternPath(checked);
            } else if (item == MENU_RANDOM_KEYBOARD) {
                AppLockPrefs.getInstance(context).setBoolean("random_password_keyboard_enabled", checked);
                lockingView.setRandomPasswordKeyboard(checked);
            }
        }
    }
}
