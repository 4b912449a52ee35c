package notifyclean;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import core.NotificationCleanConfig;

import event.NotificationInterceptedEvent;

import events.CleanSettingChangedEvent;

import fancy.lib.notificationclean.model.JunkNotificationInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import logging.Logger;

import model.RenderMode;

import notificationdb.JunkNotificationDao;

import notificationevents.JunkNotificationsChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The notification cleaner: turns it on, catches the notifications of the chosen apps into the
 * store, keeps their pending intents so an entry can be opened, and cleans the store. A pending
 * intent is kept under "&lt;package&gt;://notificationId:&lt;id&gt;" until the entry is opened.
 */
public final class ComponentManager {
    public static final Logger LOG = Logger.create(ComponentManager.class);
    @SuppressLint("StaticFieldLeak")
    private static volatile ComponentManager instance;

    public final Context appContext;
    public final JunkNotificationDao database;
    public final HashMap<String, PendingIntent> pendingIntents = new HashMap<>();

    private ComponentManager(Context context) {
        appContext = context.getApplicationContext();
        database = new JunkNotificationDao(appContext);
    }

    public static ComponentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ComponentManager.class) {
                if (instance == null) {
                    instance = new ComponentManager(context);
                }
            }
        }
        return instance;
    }

    public void enable() {
        NotificationCleanConfig.setEnabled(appContext, true);
        EventBus.getDefault().post(new CleanSettingChangedEvent());
    }

    /** Whether a notification of this app is caught now. */
    public boolean shouldIntercept(String packageName) {
        return NotificationCleanConfig.isEnabled(appContext) && !appContext.getPackageName().equals(packageName)
                && database.isIntercepted(packageName);
    }

    /** Stores a caught notification with its pending intent and returns its id. */
    public int catchNotification(String packageName, String title, String content, long postTime, PendingIntent contentIntent) {
        int id = database.insert(packageName, title, content, postTime);
        LOG.debug("==> caught notification " + id + " of " + packageName);
        if (contentIntent != null) {
            synchronized (pendingIntents) {
                pendingIntents.put(packageName + "://notificationId:" + id, contentIntent);
            }
        }
        EventBus.getDefault().post(new NotificationInterceptedEvent());
        return id;
    }

    public ArrayList<JunkNotificationInfo> getJunkNotifications() {
        return database.getJunkNotifications();
    }

    public void cleanAllJunkNotifications() {
        int count = database.deleteAll();
        synchronized (pendingIntents) {
            pendingIntents.clear();
        }
        LOG.debug("==> cleaned " + count + " junk notifications");
        EventBus.getDefault().post(new JunkNotificationsChangedEvent());
    }

    /**
     * Makes the switches follow the launchable apps (this app aside) and returns their labels by
     * package.
     */
    public HashMap<String, String> syncConfigs() {
        PackageManager pm = appContext.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HashMap<String, String> names = new HashMap<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (!packageName.equals(appContext.getPackageName()) && !names.containsKey(packageName)) {
                names.put(packageName, String.valueOf(info.loadLabel(pm)));
            }
        }
        database.syncConfigs(names.keySet());
        return names;
    }

    /** The launchable apps with their switches, sorted by name. */
    public ArrayList<RenderMode> loadConfigs() {
        HashMap<String, String> names = syncConfigs();
        ArrayList<RenderMode> configs = database.getConfigs();
        for (RenderMode config : configs) {
            config.appName = names.get(config.packageName);
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(configs, (a, b) -> collator.compare(String.valueOf(a.appName), String.valueOf(b.appName)));
        return configs;
    }
}
