/*
 * Title bar button listener that opens the clipboard manager settings screen from the clip content
 * screen.
 */
package app.clipboard.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerSettingsActivity;

public final class OpenSettingsClickListener implements TitleBar.ButtonClickListener {
        public final ClipboardManagerContentActivity activity;

        public OpenSettingsClickListener(ClipboardManagerContentActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            Context context = this.activity;
            // The content activity serves as the Context both for the explicit Intent and for
            // starting it, so settings opens above the content screen.
            Intent intent = new Intent(context, ClipboardManagerSettingsActivity.class);
            context.startActivity(intent);
        }
}
