/*
 * Unlike the add screen, reads the games directly on the main thread in onStart. removeGames saves
 * the change and closes the screen.
 */
package fancy.lib.gameassistant.ui.presenter;

import java.util.Collection;

import fancy.lib.gameassistant.model.GameApp;
import fancy.lib.gameassistant.ui.activity.RemoveGameActivity;
import gameboost.GameBoostResources;
import presenter.BasePresenter;

/** Lists the games and takes the chosen ones off the game assistant. */
public final class RemoveGamePresenter extends BasePresenter<RemoveGameActivity> {
    @Override
    public void onStart() {
        super.onStart();
        RemoveGameActivity view = this.view;
        if (view != null) {
            view.showGames(GameBoostResources.getInstance(view).getGames());
        }
    }

    public void removeGames(Collection<GameApp> games) {
        RemoveGameActivity view = this.view;
        // An empty selection removes nothing and leaves the screen open.
        if (view != null && !games.isEmpty()) {
            GameBoostResources.getInstance(view).removeGames(games);
            view.finish();
        }
    }
}
