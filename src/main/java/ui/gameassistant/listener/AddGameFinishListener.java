/*
 * Click handler that closes the add-game screen by finishing the activity passed in at
 * construction.
 */
package ui.gameassistant.listener;

import android.view.View;

import fancy.lib.gameassistant.ui.activity.AddGameActivity;

public final class AddGameFinishListener implements View.OnClickListener {

    private final AddGameActivity activity;

    public AddGameFinishListener(AddGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
