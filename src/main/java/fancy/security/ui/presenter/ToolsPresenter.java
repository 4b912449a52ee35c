/*
 * Controls the game assistant red dot on the tools view. onStart refreshes all red dots, works out
 * the game booster dot from the "game_booster" preferences and subscribes to EventBus. After that,
 * new-game install and remove events turn the dot on or off while the "main" preference allows it,
 * and onStop unsubscribes.
 */
package fancy.security.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import contract.ToolsView;

import gameevent.NewGameInstallEvent;
import gameevent.NewGameRemoveEvent;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.BasePresenter;

public class ToolsPresenter extends BasePresenter<ToolsView> {
    static {
        Logger.create(ToolsPresenter.class);
    }

    @Override
    public final void onStart() {
        ToolsView view = (ToolsView) this.view;
        if (view == null) return;

        Context context = view.getContext();

        view.refreshRedDots();
        // Shows when new games are flagged for a reminder, or when the game list is initialised
        // but the booster has never been opened; has_init_games true with has_opened_game_boost
        // false gives true.
        boolean showRedDotForGameBooster = false;
        SharedPreferences sharedPref_gb = context.getSharedPreferences("game_booster", 0);
        if (sharedPref_gb != null && sharedPref_gb.getBoolean("should_remind_new_games", false)) {
            showRedDotForGameBooster = true;
        } else {
            SharedPreferences sharedPref = context.getSharedPreferences("game_booster", 0);
            if (sharedPref == null || !sharedPref.getBoolean("has_opened_game_boost", false)) {
                boolean hasInitGamesConfig = false;
                SharedPreferences sp = context.getSharedPreferences("game_booster", 0);
                if (sp != null) {
                    hasInitGamesConfig = sp.getBoolean("has_init_games", false);
                }
                if (hasInitGamesConfig) {
                    showRedDotForGameBooster = true;
                }
            }
        }
        view.setGameAssistantRedDot(showRedDotForGameBooster);

        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewGameInstallEvent(NewGameInstallEvent event) {
        ToolsView view = (ToolsView) this.view;
        if (view == null) return;

        SharedPreferences sharedPref = view.getContext().getSharedPreferences("main", 0);
        // A missing preference file or key counts as allowed, so by default every install event
        // turns the dot on.
        if (sharedPref == null || sharedPref.getBoolean("should_check_to_show_indicator_for_new_games", true)) {
            view.setGameAssistantRedDot(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewGameRemoveEvent(NewGameRemoveEvent event) {
        ToolsView view = (ToolsView) this.view;
        if (view == null) return;

        SharedPreferences sharedPref = view.getContext().getSharedPreferences("main", 0);
        // The same preference gates clearing, so when it is false the dot is left as it is.
        if (sharedPref == null || sharedPref.getBoolean("should_check_to_show_indicator_for_new_games", true)) {
            view.setGameAssistantRedDot(false);
        }
    }
}
