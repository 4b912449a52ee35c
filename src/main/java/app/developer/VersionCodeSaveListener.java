/*
 * Saves the typed version code from the version-code dialog. Empty or non-integer input shakes the
 * field and keeps the dialog open. A valid integer is stored as fresh_install_version_code in the
 * private "main" preferences, then MiscInfoDebugActivity refreshes its debug info and the dialog
 * is dismissed.
 */
package app.developer;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import fancy.lib.main.ui.activity.developer.MiscInfoDebugActivity;

import fancysecurity.clean.battery.phonemaster.R;

import player.events.ToolbarServiceRetryHandler;

public final class VersionCodeSaveListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public final MaterialEditText editText;

    public final MiscInfoDebugActivity.VersionCodeDialogFragment owner;

    public VersionCodeSaveListener(AlertDialog alertDialog, MaterialEditText editText, MiscInfoDebugActivity.VersionCodeDialogFragment fragment) {
        this.owner = fragment;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog2 = this.dialog;
        MaterialEditText editText2 = this.editText;
        String etVersionName = editText2.getText().toString();
        // Empty input returns here, before the value is logged or parsed.
        if (TextUtils.isEmpty(etVersionName)) {
            editText2.startAnimation(AnimationUtils.loadAnimation(this.owner.getActivity(), R.anim.shake));
            return;
        }
        // The text is logged before parsing, so input that fails to parse, such as "12a", is still
        // logged.
        ToolbarServiceRetryHandler.appendAndReport("version code: ", etVersionName, MiscInfoDebugActivity.LOG);
        try {
            // For example, "305" stores 305 and "-1" also parses and is stored. A value above
            // 2147483647 throws NumberFormatException and leads to the shake.
            int versionCode = Integer.parseInt(etVersionName);
            SharedPreferences sharedPreferences = this.owner.getActivity().getSharedPreferences("main", 0);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putInt("fresh_install_version_code", versionCode);
                editor.apply();
            }
            ((MiscInfoDebugActivity) this.owner.getActivity()).updateDebugInfo();
            // Reached only after a successful parse and refresh, so bad input leaves the dialog
            // open for correction.
            dialog2.dismiss();
        } catch (NumberFormatException e) {
            editText2.startAnimation(AnimationUtils.loadAnimation(this.owner.getActivity(), R.anim.shake));
        }
    }
}
