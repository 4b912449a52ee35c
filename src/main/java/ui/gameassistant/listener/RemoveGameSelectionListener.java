/*
 * Keeps the remove button enabled only while at least one game is selected in the remove-game
 * adapter, checking again on each selection change.
 */
package ui.gameassistant.listener;

import android.widget.Button;

import fancy.lib.gameassistant.ui.activity.RemoveGameActivity;

import widget.selection.SelectableAdapter;

public final class RemoveGameSelectionListener implements SelectableAdapter.OnSelectionChangedListener {

    private final RemoveGameActivity activity;
    private final Button button;

    public RemoveGameSelectionListener(RemoveGameActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onSelectionChanged() {
        boolean enable = !this.activity.adapter.selectedGames.isEmpty();
        this.button.setEnabled(enable);
    }
}
