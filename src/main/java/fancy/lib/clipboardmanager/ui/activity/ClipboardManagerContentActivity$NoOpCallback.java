package fancy.lib.clipboardmanager.ui.activity;

import cliptask.CopyClipTask;

/**
 * Ignores the task result, whether the flag reports success or failure.
 */
public final class ClipboardManagerContentActivity$NoOpCallback implements CopyClipTask.Callback {
        @Override
        public final void onResult(boolean b) {
        }
}
