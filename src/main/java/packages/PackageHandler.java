/*
 * Reacts to package install and removal callbacks. A fresh install of an app the system
 * categorises as a game sets the "should_remind_new_games" preference and posts
 * NewGameInstallEvent. Any removal that is not part of an update posts NewGameRemoveEvent.
 */
package packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import gameevent.NewGameInstallEvent;
import gameevent.NewGameRemoveEvent;

import org.greenrobot.eventbus.EventBus;

import service.ServiceRegistry;

/**
 * Tells the game assistant about games being installed or removed.
 */
public final class PackageHandler implements ServiceRegistry.Handler {
    @Override
    public void onPackageAdded(Context context, String packageName, boolean replacing) {
        // replacing is true when an installed package is updated, so updates never count as new
        // games.
        if (!replacing && isGame(context, packageName)) {
            // Kept for the tools grid's game assistant dot, which shows until the assistant opens.
            context.getSharedPreferences("game_booster", Context.MODE_PRIVATE).edit().putBoolean("should_remind_new_games", true).apply();
            EventBus.getDefault().post(new NewGameInstallEvent());
        }
    }

    @Override
    public void onPackageRemoved(Context context, String packageName, boolean replacing) {
        if (!replacing) {
            // Posted for every full removal, whatever the removed app's category.
            EventBus.getDefault().post(new NewGameRemoveEvent());
        }
    }

    private static boolean isGame(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Apps that declare no category count as non-games. So does a package that is gone by
            // the time of the lookup, through the caught exception.
            return info.category == ApplicationInfo.CATEGORY_GAME;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
