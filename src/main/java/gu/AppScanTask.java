/*
 * Runs on a background thread and does no saving: it walks the launchable apps and keeps those
 * whose declared category is game. resources must be set before execute; listener may be null.
 */
package gu;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import fancy.lib.gameassistant.model.GameApp;

import gameboost.GameBoostResources;

/**
 * Finds the launchable apps that declare the game category (ApplicationInfo.CATEGORY_GAME); the
 * listener gets them on the main thread unless the task was cancelled.
 */
public final class AppScanTask extends AsyncTask<Void, Void, List<GameApp>> {

    public interface Listener {
        void onGamesScanned(List<GameApp> games);
    }

    public GameBoostResources resources;
    public Listener listener;

    @Override
    protected List<GameApp> doInBackground(Void... voids) {
        PackageManager pm = resources.context.getPackageManager();
        List<GameApp> games = new ArrayList<>();
        for (GameApp app : resources.getLaunchableApps()) {
            // Cancelling stops the walk early; AsyncTask then calls onCancelled rather than
            // onPostExecute, so the listener gets nothing.
            if (isCancelled()) {
                break;
            }
            try {
                ApplicationInfo info = pm.getApplicationInfo(app.packageName, 0);
                if (info.category == ApplicationInfo.CATEGORY_GAME) {
                    games.add(app);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // Removed meanwhile.
            }
        }
        return games;
    }

    @Override
    protected void onPostExecute(List<GameApp> games) {
        if (listener != null) {
            listener.onGamesScanned(games);
        }
    }
}
