package applock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.applock.config.AppLockPrefs;

import applockconfig.AppLockConfig;

import common.ServiceStarter;

import fancy.lib.applock.config.ConfigChangeController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import items.ListItem;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

import model.LockedAppsChangedEvent;

import player.events.AppLockServiceCallback;
import player.events.PerfRegistrarCallback;

/**
 * Entry to app lock: whether it is on, the locked apps, and the monitor service that shows the lock
 * over them.
 */
public final class AppLockManager {
    public static final Logger log = Logger.create(AppLockManager.class);

    /** Apps worth locking (messages, social, photos, mail, settings, store), suggested when present. */
    public static final String[] RECOMMENDED_TO_LOCK_PACKAGES = {
            "com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.instagram.android",
            "org.telegram.messenger", "com.snapchat.android", "com.twitter.android", "com.tencent.mm",
            "com.google.android.gm", "com.google.android.apps.photos", "com.android.gallery3d",
            "com.google.android.apps.messaging", "com.android.mms", "com.android.contacts",
            "com.google.android.contacts", "com.android.settings", "com.android.vending",
            "com.google.android.youtube", "com.zhiliaoapp.musically"};

    /** Screens opened by openAppLock, named so this class does not load them. */
    static final String INIT_APP_LOCK_ACTIVITY = "fancy.lib.applock.ui.activity.InitAppLockActivity";
    static final String APP_LOCK_MAIN_ACTIVITY = "fancy.lib.applock.ui.activity.AppLockMainActivity";
    static final String MONITOR_SERVICE = "fancy.lib.applock.service.AppLockMonitorService";

    private static volatile AppLockManager instance;

    public final Context context;
    public final LockedAppDao lockedAppDao;

    private AppLockManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.lockedAppDao = new LockedAppDao(this.context);
    }

    public static AppLockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockManager.class) {
                if (instance == null) {
                    instance = new AppLockManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The app lock feature from a tool or card: the first time the setup (choose apps, set a
     * pattern), afterwards the locked-app list behind the lock.
     */
    public static void openAppLock(Activity activity) {
        String screen = AppLockConfig.isInited(activity) ? APP_LOCK_MAIN_ACTIVITY : INIT_APP_LOCK_ACTIVITY;
        activity.startActivity(new Intent().setClassName(activity, screen));
    }

    public boolean isEnabled() {
        return AppLockConfig.isEnabled(context);
    }

    public void setEnabled(boolean enabled) {
        AppLockPrefs.getInstance(context).setEnabled(enabled);
    }

    /** Starts the monitor service (in the foreground where Android needs it). */
    public void start() {
        Intent intent = new Intent().setClassName(context, MONITOR_SERVICE);
        ServiceStarter.getInstance(context).startService(intent, true, false, new AppLockServiceCallback());
    }

    public void stop() {
        Intent intent = new Intent().setClassName(context, MONITOR_SERVICE).setAction("stop_monitor");
        ServiceStarter.getInstance(context).startService(intent, false, false, new PerfRegistrarCallback());
    }

    /** A password can be reset when a security question is set. */
    public boolean canResetPassword() {
        return AppLockConfig.getSecurityQuestion(context) != null;
    }

    public ArrayList<String> getLockedPackages() {
        ArrayList<String> packages = new ArrayList<>();
        for (ListItem item : lockedAppDao.getLockedApps()) {
            packages.add(item.packageName);
        }
        return packages;
    }

    public boolean isLocked(String packageName) {
        return lockedAppDao.isLocked(packageName);
    }

    /** The locked apps with their disguise flags, in the order they were locked. */
    public ArrayList<ListItem> getAppList() {
        return lockedAppDao.getLockedApps();
    }

    public void addLockedApps(Collection<String> packageNames) {
        if (lockedAppDao.addAll(packageNames) > 0) {
            onLockedAppsChanged();
        }
    }

    public void addLockedApp(String packageName) {
        addLockedApps(Collections.singletonList(packageName));
    }

    public boolean removeLockedApp(String packageName) {
        boolean removed = lockedAppDao.remove(packageName);
        if (removed) {
            onLockedAppsChanged();
        }
        return removed;
    }

    private void onLockedAppsChanged() {
        ConfigChangeController.notifyConfigChanged(4, context);
        EventBus.getDefault().post(new LockedAppsChangedEvent());
    }
}
