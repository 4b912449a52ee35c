package fancy.lib.clipboardmanager.ui.activity;

import cliptask.ClipActionTask;

/**
 * Ignores the task result, whether the flag reports success or failure.
 */
public final class ClipboardManagerContentActivity$NoOpCallback implements ClipActionTask.Callback {
        @Override
        public final void onResult(boolean b) {
        }
}
