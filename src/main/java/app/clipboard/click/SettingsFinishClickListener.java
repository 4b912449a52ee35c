/*
 * Click listener that closes the clipboard manager settings screen it was built with by calling
 * finish() on it.
 */
package app.clipboard.click;

import android.view.View;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;

public final class SettingsFinishClickListener implements View.OnClickListener {
        public final ClipboardManagerSettingsActivity activity;

        public SettingsFinishClickListener(ClipboardManagerSettingsActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.finish();
        }
}
