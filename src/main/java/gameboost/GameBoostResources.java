/*
 * Stores games as a set of GameApp keys and rebuilds the GameApp objects by matching those keys
 * against the current launcher activities. Because of this, an uninstalled game drops out of
 * getGames while its key stays stored. initGames seeds the set once from the game category,
 * guarded by the has_init_games flag. addGames and removeGames copy the stored set, change it and
 * write it back. There is one instance per process, and it holds the application context.
 */
package gameboost;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import fancy.lib.gameassistant.model.GameApp;

/**
 * The game assistant's games: launchable apps the user added or that were detected as games
 * (ApplicationInfo.CATEGORY_GAME) on the first open. Kept in the "game_booster" preferences.
 */
public final class GameBoostResources {
    private static final String PREFS = "game_booster";
    private static final String KEY_GAMES = "games";
    private static volatile GameBoostResources instance;
    public final Context context;

    private GameBoostResources(Context context) {
        // Holds the application context rather than the caller's, so the singleton keeps no
        // activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field; the context from the first call is kept and
     * later arguments are ignored.
     */
    public static GameBoostResources getInstance(Context context) {
        if (instance == null) {
            synchronized (GameBoostResources.class) {
                if (instance == null) {
                    instance = new GameBoostResources(context);
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the package is not installed.
     */
    public Drawable getAppIcon(String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Every launcher activity but this app's, sorted by label. */
    public List<GameApp> getLaunchableApps() {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<GameApp> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            // This app's own launcher entry is left out. A package with several launcher
            // activities gives one GameApp per activity.
            if (!info.activityInfo.packageName.equals(context.getPackageName())) {
                apps.add(new GameApp(info.activityInfo.packageName, info.activityInfo.name, String.valueOf(info.loadLabel(pm))));
            }
        }
        // Labels are compared without regard to case.
        Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        return apps;
    }

    /** The saved games that are still installed. */
    public List<GameApp> getGames() {
        Set<String> keys = prefs().getStringSet(KEY_GAMES, Collections.<String>emptySet());
        List<GameApp> games = new ArrayList<>();
        for (GameApp app : getLaunchableApps()) {
            // Games keep the label order of getLaunchableApps.
            if (keys.contains(app.getKey())) {
                games.add(app);
            }
        }
        return games;
    }

    /** On the first call, saves the installed apps that declare the game category. */
    public void initGames() {
        // The flag is written only after addGames, so if the process dies in between, detection
        // runs again and only re-adds the same keys.
        if (prefs().getBoolean("has_init_games", false)) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        List<GameApp> detected = new ArrayList<>();
        for (GameApp app : getLaunchableApps()) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(app.packageName, 0);
                if (info.category == ApplicationInfo.CATEGORY_GAME) {
                    detected.add(app);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // Removed meanwhile.
            }
        }
        addGames(detected);
        prefs().edit().putBoolean("has_init_games", true).apply();
    }

    public void addGames(Collection<GameApp> games) {
        // The stored set is copied because a set returned by SharedPreferences must not be changed
        // in place. Adding a key that is already present has no effect.
        Set<String> keys = new HashSet<>(prefs().getStringSet(KEY_GAMES, Collections.<String>emptySet()));
        for (GameApp game : games) {
            keys.add(game.getKey());
        }
        prefs().edit().putStringSet(KEY_GAMES, keys).apply();
    }

    public void removeGames(Collection<GameApp> games) {
        Set<String> keys = new HashSet<>(prefs().getStringSet(KEY_GAMES, Collections.<String>emptySet()));
        for (GameApp game : games) {
            // Removing a key that is not stored does nothing.
            keys.remove(game.getKey());
        }
        prefs().edit().putStringSet(KEY_GAMES, keys).apply();
    }
}
