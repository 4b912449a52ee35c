/*
 * Loads the apps on a worker thread and posts them back through a main-looper handler. addGames
 * saves the chosen apps and then closes the screen.
 */
package fancy.lib.gameassistant.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import fancy.lib.gameassistant.model.GameApp;
import fancy.lib.gameassistant.ui.activity.AddGameActivity;
import gameboost.GameBoostResources;
import presenter.BasePresenter;

/** Offers the launchable apps that are not games yet, and adds the chosen ones. */
public final class AddGamePresenter extends BasePresenter<AddGameActivity> {
    /**
     * Posts the loaded list back to the main thread, where views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        super.onStart();
        AddGameActivity view = this.view;
        if (view == null) {
            return;
        }
        GameBoostResources resources = GameBoostResources.getInstance(view);
        new Thread(() -> {
            // Copies the launchable apps before removeAll, which drops each entry equal to a game
            // by its package/activity key.
            List<GameApp> apps = new ArrayList<>(resources.getLaunchableApps());
            apps.removeAll(resources.getGames());
            handler.post(() -> {
                // Reads view again on the main thread because the screen may have detached while
                // the thread ran; in that case the result is dropped.
                AddGameActivity v = AddGamePresenter.this.view;
                if (v != null) {
                    v.showApps(apps);
                }
            });
        }).start();
    }

    public void addGames(Collection<GameApp> games) {
        AddGameActivity view = this.view;
        // An empty selection saves nothing and leaves the screen open.
        if (view != null && !games.isEmpty()) {
            GameBoostResources.getInstance(view).addGames(games);
            view.finish();
        }
    }
}
