/*
 * Checks the text typed into the developer-door prompt each time its positive button is pressed. A
 * matching entry is stored as a flag in the main preferences so the door stays open. The developer
 * screen then starts, and both the dialog and the screen hosting it close. An empty or wrong entry
 * only shakes the field and leaves the dialog up for another try.
 */
package app.listeners2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import fancy.lib.main.ui.activity.AboutActivity;
import fancy.lib.main.ui.activity.developer.DeveloperActivity;

import fancysecurity.clean.battery.phonemaster.R;

import app.applock.core.LockPasswordHelper;

public final class DeveloperDoorClickListener implements View.OnClickListener {
    /**
     * Dialog fragment that owns the prompt; its activity supplies the preferences and starts the
     * developer screen.
     */
    public final AboutActivity.DoorPromptDialogFragment confirmDialog;
    public final AlertDialog dialog;
    public final MaterialEditText input;

    public DeveloperDoorClickListener(AlertDialog alertDialog, MaterialEditText materialEditText, AboutActivity.DoorPromptDialogFragment doorPromptDialogFragment) {
        this.confirmDialog = doorPromptDialogFragment;
        this.input = materialEditText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.DoorPromptDialogFragment doorPromptDialogFragment = this.confirmDialog;
        doorPromptDialogFragment.getClass();
        MaterialEditText materialEditText = this.input;
        String obj = materialEditText.getText().toString();
        // An empty entry skips the hash and falls through to the shake, as a mismatch does.
        if (!TextUtils.isEmpty(obj)) {
            // The door opens only when the hash of the entered text matches the expected one.
            if (LockPasswordHelper.hash(obj).equals("D21AB75A8624C360F210202EC2745B374A3E883C17506835F66CF1FF40EDC681FB585B44")) {
                SharedPreferences sharedPreferences = doorPromptDialogFragment.getActivity().getSharedPreferences("main", 0);
                SharedPreferences.Editor editor;
                if (sharedPreferences == null) {
                    editor = null;
                } else {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    // DeveloperPanelLongClickListener reads this flag, so later long presses open
                    // the developer screen without the prompt.
                    editor.putBoolean("developer_door_opened", true);
                    editor.apply();
                }
                doorPromptDialogFragment.startActivity(new Intent(doorPromptDialogFragment.getActivity(), DeveloperActivity.class));
                this.dialog.dismiss();
                // Because the hosting activity finishes after the new screen starts, back from the
                // developer screen does not return here.
                doorPromptDialogFragment.getActivity().finish();
                return;
            }
        }
        materialEditText.startAnimation(AnimationUtils.loadAnimation(doorPromptDialogFragment.getActivity(), R.anim.shake));
    }
}
