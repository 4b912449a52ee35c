/*
 * Click handler that asks the remove-game screen's presenter to remove every game currently
 * selected in its adapter.
 */
package ui.gameassistant.listener;

import android.view.View;

import fancy.lib.gameassistant.ui.activity.RemoveGameActivity;

public final class RemoveGameClickListener implements View.OnClickListener {

    private final RemoveGameActivity activity;

    public RemoveGameClickListener(RemoveGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenterHost.getPresenter().removeGames(this.activity.adapter.selectedGames);
    }
}
