/*
 * On each start, writes to the game_booster preferences that the assistant was opened. It then
 * reads the games on a worker thread and hands them to the screen on the main thread.
 */
package fancy.lib.gameassistant.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import fancy.lib.gameassistant.model.GameApp;
import fancy.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import gameboost.GameBoostResources;
import presenter.BasePresenter;

/**
 * Loads the games each time the screen shows (detecting installed games on the first open) and
 * marks the assistant as opened, which clears the tools-grid red dot.
 */
public final class GameAssistantMainPresenter extends BasePresenter<GameAssistantMainActivity> {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        super.onStart();
        GameAssistantMainActivity view = this.view;
        if (view == null) {
            return;
        }
        // Only the application context is captured by the worker thread, so the thread holds no
        // reference to the activity.
        Context context = view.getApplicationContext();
        // Written before the load, so the flags are set even if the screen leaves before the games
        // arrive.
        context.getSharedPreferences("game_booster", Context.MODE_PRIVATE).edit()
                .putBoolean("has_opened_game_boost", true).putBoolean("should_remind_new_games", false).apply();
        new Thread(() -> {
            GameBoostResources resources = GameBoostResources.getInstance(context);
            // initGames runs before getGames on the same thread, so the list is read only after
            // it.
            resources.initGames();
            List<GameApp> games = resources.getGames();
            handler.post(() -> {
                // Null once the screen has detached; the games are then dropped.
                GameAssistantMainActivity v = GameAssistantMainPresenter.this.view;
                if (v != null) {
                    v.showGames(games);
                }
            });
        }).start();
    }
}
