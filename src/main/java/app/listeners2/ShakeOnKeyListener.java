/*
 * Keeps the exit reminder dialog open when Back is pressed. Instead of closing the dialog, Back
 * plays a shake animation on the given view.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import fancy.lib.main.ui.activity.BaseMainActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class ShakeOnKeyListener implements DialogInterface.OnKeyListener {

    public final BaseMainActivity.ExitReminderDialogFragment owner;
    public final View view;

    public ShakeOnKeyListener(BaseMainActivity.ExitReminderDialogFragment backAdListener, View view2) {
        owner = backAdListener;
        view = view2;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. Other keys return false so the dialog handles them as usual.
        if (i != 4) {
            return false;
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(owner.getContext(), R.anim.shake);
        // Returning true consumes Back so the dialog is not dismissed. The listener sees both
        // key-down and key-up, so the shake is started for each.
        view.startAnimation(loadAnimation);
        return true;
    }
}
