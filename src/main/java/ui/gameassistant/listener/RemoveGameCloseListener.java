/*
 * Click handler that closes the remove-game screen by finishing the activity given at
 * construction.
 */
package ui.gameassistant.listener;

import android.view.View;

import fancy.lib.gameassistant.ui.activity.RemoveGameActivity;

public final class RemoveGameCloseListener implements View.OnClickListener {

    private final RemoveGameActivity activity;

    public RemoveGameCloseListener(RemoveGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
