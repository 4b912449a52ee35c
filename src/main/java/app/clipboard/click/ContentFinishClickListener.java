/*
 * Click listener that closes the clip content screen it was built with by calling finish() on that
 * activity.
 */
package app.clipboard.click;

import android.view.View;

import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

public final class ContentFinishClickListener implements View.OnClickListener {
        public final ClipboardManagerContentActivity activity;

        public ContentFinishClickListener(ClipboardManagerContentActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            this.activity.finish();
        }
}
