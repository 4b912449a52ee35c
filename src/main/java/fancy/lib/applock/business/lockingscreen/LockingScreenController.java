package fancy.lib.applock.business.lockingscreen;

import android.content.Context;
import android.text.TextUtils;

import app.applock.core.LockPasswordHelper;

import applockconfig.AppLockConfig;

import appmonitor.TaskInfo;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import lockbackground.LockTimer;

import logging.Logger;

import monitorcallback.ForegroundAppListener;

/**
 * Decides when the lock shows: a locked app that comes to the front is covered by the locking
 * screen until the right PIN or pattern is entered. An unlocked app stays open until it relocks,
 * by the relock setting: when it leaves the front, or when the screen goes off (at once or after
 * the lockTimer's delay).
 */
public final class LockingScreenController implements ForegroundAppListener {
    public static final Logger LOG = Logger.create(LockingScreenController.class);

    private static volatile LockingScreenController instance;

    /** The view side: shows and hides the locking screen over an app. */
    public interface Screen {
        void show(String packageName, boolean disguised);

        void hide();
    }

    /** Locked apps whose lock looks like a "force stop" dialog. */
    public static final class DisguiseLock {
        public final CopyOnWriteArraySet<String> disguisePackages = new CopyOnWriteArraySet<>();
    }

    public final Context context;
    public final DisguiseLock disguiseLock = new DisguiseLock();
    public final LockTimer lockTimer = new LockTimer(this::relockAll);
    private final Set<String> lockedPackages = new CopyOnWriteArraySet<>();
    private final Set<String> unlockedPackages = new CopyOnWriteArraySet<>();
    public Screen screen;
    /** The app the lock is shown over, or null. */
    public volatile String lockingPackage;
    private volatile String foregroundPackage;
    private volatile String skipPackageName;
    /** Run after a relock, so the app still in front is checked again. */
    public volatile Runnable relockListener;

    private LockingScreenController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LockingScreenController getInstance(Context context) {
        if (instance == null) {
            synchronized (LockingScreenController.class) {
                if (instance == null) {
                    instance = new LockingScreenController(context);
                }
            }
        }
        return instance;
    }

    public void setLockedPackages(Collection<String> packageNames) {
        lockedPackages.clear();
        if (packageNames != null) {
            lockedPackages.addAll(packageNames);
        }
        unlockedPackages.retainAll(lockedPackages);
    }

    public boolean isLocked(String packageName) {
        return lockedPackages.contains(packageName) && !unlockedPackages.contains(packageName);
    }

    /** The next time this app comes to the front it opens without the lock (opened from the app lock list). */
    public void skipPackage(String packageName) {
        skipPackageName = packageName;
    }

    @Override
    public boolean onForegroundAppChanged(TaskInfo taskInfo) {
        String packageName = taskInfo.packageName;
        String previous = foregroundPackage;
        foregroundPackage = packageName;
        if (previous != null && !previous.equals(packageName)
                && AppLockConfig.getRelockMode(context) == AppLockConfig.RELOCK_ON_LEAVE) {
            unlockedPackages.remove(previous);
        }
        if (packageName.equals(skipPackageName)) {
            skipPackageName = null;
            unlockedPackages.add(packageName);
        }
        if (lockedPackages.contains(packageName) && !unlockedPackages.contains(packageName)) {
            showLock(packageName);
        } else if (lockingPackage != null && !packageName.equals(context.getPackageName())) {
            // Another app (the launcher, say) came to the front: the lock goes, and stays due.
            hideLock();
        }
        return true;
    }

    private void showLock(String packageName) {
        LOG.debug("Lock " + packageName);
        lockingPackage = packageName;
        if (screen != null) {
            screen.show(packageName, AppLockConfig.isDisguiseLockEnabled(context)
                    && disguiseLock.disguisePackages.contains(packageName));
        }
    }

    public void hideLock() {
        lockingPackage = null;
        if (screen != null) {
            screen.hide();
        }
    }

    public boolean isPasswordCorrect(String password) {
        return LockPasswordHelper.matches(password, AppLockConfig.getPinHash(context));
    }

    public boolean isPatternCorrect(String pattern) {
        return LockPasswordHelper.matches(pattern, AppLockConfig.getPatternHash(context));
    }

    /** The right PIN or pattern was entered: the app in front opens until it relocks. */
    public void onUnlocked() {
        String packageName = lockingPackage;
        if (!TextUtils.isEmpty(packageName)) {
            unlockedPackages.add(packageName);
        }
        hideLock();
    }

    public void onScreenOff() {
        long delay = AppLockConfig.getRelockDelayAfterScreenOff(context);
        if (delay == 0) {
            relockAll();
        } else if (delay > 0) {
            lockTimer.start(delay);
        }
    }

    public void relockAll() {
        LOG.debug("Relock all apps");
        unlockedPackages.clear();
        foregroundPackage = null;
        Runnable listener = relockListener;
        if (listener != null) {
            listener.run();
        }
    }
}
