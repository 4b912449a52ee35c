/*
 * Moves from the empty-folder list screen to CleanEmptyFolderActivity. The adapter's current items
 * are stored in DataHolder under a fixed key, the clean screen starts with no transition
 * animation, and the list screen finishes.
 */
package app.cleanui;

import android.content.Intent;
import android.view.View;

import fancy.lib.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import fancy.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;

import state.holder.LabeledItem;
import app.transfer.DataHolder;

import java.util.List;

public final class StartCleanEmptyFolderClickListener implements View.OnClickListener {

    public final EmptyFolderMainActivity activity;

    public StartCleanEmptyFolderClickListener(EmptyFolderMainActivity emptyFolderMainActivity) {
        this.activity = emptyFolderMainActivity;
    }
    @Override
    public final void onClick(View view) {
        EmptyFolderMainActivity emptyFolderMainActivity = this.activity;
        // Skips the hand-over if the screen is already finishing, so a late tap cannot start a
        // second clean screen.
        if (emptyFolderMainActivity.isFinishing()) {
            return;
        }
        List<LabeledItem> list = emptyFolderMainActivity.adapter.items;
        Intent intent = new Intent(emptyFolderMainActivity, CleanEmptyFolderActivity.class);
        // Hands the folder list over to the clean screen
        DataHolder.getInstance().put(list, "empty_folder://empty_folders");
        emptyFolderMainActivity.startActivity(intent);
        // overridePendingTransition(0, 0) must follow startActivity to turn off the animation for
        // that switch.
        emptyFolderMainActivity.overridePendingTransition(0, 0);
        emptyFolderMainActivity.finish();
    }
}
