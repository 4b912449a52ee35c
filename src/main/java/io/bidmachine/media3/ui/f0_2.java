/*
 * Dialog button listener whose kind picks the action, with target and value holding that action's
 * inputs; kind 1 takes target as a Fragment and value as a String.
 */
package io.bidmachine.media3.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Merged dialog button listener. Kind 1: copies the text (AdsDebugActivity's TCString) to the
 * clipboard.
 */
public final class f0_2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public f0_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other kind falls through, so the tap has no effect.
        if (kind == 1) {
            Context context = ((Fragment) target).getContext();
            // A fragment detached from its host has no context; the tap is then ignored.
            if (context == null) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries the label TCString, and value must be a String or the cast throws.
            clipboard.setPrimaryClip(ClipData.newPlainText("TCString", (String) value));
            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
        }
    }
}
