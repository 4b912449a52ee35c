/*
 * Click listener that turns the clipboard manager on: it stores clipboard_manager_enabled as true
 * in the private "clipboard_manager" preferences, starts the shared ClipboardMonitor listening and
 * hides the enable prompt.
 */
package app.clipboard.click;

import android.content.SharedPreferences;
import android.view.View;

import app.clipboard.ClipboardMonitor;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;

public final class EnableClipboardClickListener implements View.OnClickListener {
        public final ClipboardManagerActivity activity;

        public EnableClipboardClickListener(ClipboardManagerActivity activity) {
                this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
                ClipboardManagerActivity activity = this.activity;
                SharedPreferences prefs = activity.getSharedPreferences("clipboard_manager", 0);

                SharedPreferences.Editor editor = null;
                if (prefs != null) {
                    editor = prefs.edit();
                }

                // The monitor below is started even when this flag write is skipped.
                if (editor != null) {
                    editor.putBoolean("clipboard_manager_enabled", true);
                    editor.apply();
                }

                ClipboardMonitor monitor = ClipboardMonitor.getInstance(activity);
                monitor.startListening();

                // 8 is View.GONE, so the prompt also gives up its layout space.
                activity.enableLayout.setVisibility(8);
        }
}
