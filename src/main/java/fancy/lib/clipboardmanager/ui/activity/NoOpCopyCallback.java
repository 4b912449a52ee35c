/*
 * Ignores the copy result; the content activity keeps one instance in noOpListener.
 */
package fancy.lib.clipboardmanager.ui.activity;

import cliptask.CopyClipTask;

public final class NoOpCopyCallback implements CopyClipTask.Callback {
        @Override
        public final void onResult(boolean b) {
        }
}
