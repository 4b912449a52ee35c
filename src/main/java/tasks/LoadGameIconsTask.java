package tasks;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import fancy.lib.gameassistant.model.GameApp;
import gameboost.GameBoostResources;

/**
 * Loads the icons of games off the main thread (null for a game no longer installed) and hands
 * them, in the games' order, to the callback on the main thread.
 */
public final class LoadGameIconsTask extends AsyncTask<Void, Void, List<Drawable>> {
    public final Activity activity;
    public final List<GameApp> games;
    public Callback callback;

    public LoadGameIconsTask(Activity activity, List<GameApp> games) {
        this.activity = activity;
        this.games = games;
    }

    @Override
    protected List<Drawable> doInBackground(Void... params) {
        GameBoostResources resources = GameBoostResources.getInstance(activity);
        List<Drawable> icons = new ArrayList<>();
        for (GameApp game : games) {
            icons.add(resources.getAppIcon(game.packageName));
        }
        return icons;
    }

    @Override
    protected void onPostExecute(List<Drawable> icons) {
        if (callback != null) {
            callback.onIconsLoaded(activity, icons);
        }
    }

    /** Hears the loaded icons. */
    public interface Callback {
        void onIconsLoaded(Activity activity, List<Drawable> icons);
    }
}
