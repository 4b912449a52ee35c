/*
 * Click listener that copies the content screen's current clip in the background. Each click
 * builds a fresh CopyClipTask, stores it on the activity as copyTask, sets its callback to the
 * activity's noOpListener and runs it through AsyncTaskExecutor with the clip as the only
 * argument.
 */
package app.clipboard.click;

import android.view.View;

import common.AsyncTaskExecutor;

import fancy.lib.clipboardmanager.model.ClipContent;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import cliptask.CopyClipTask;

public final class CopyClipClickListener implements View.OnClickListener {
        public final ClipboardManagerContentActivity activity;

        public CopyClipClickListener(ClipboardManagerContentActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            ClipboardManagerContentActivity activity = this.activity;

            CopyClipTask copyTask = new CopyClipTask(activity);
            activity.copyTask = copyTask;

            copyTask.callback = activity.noOpListener;

            AsyncTaskExecutor.execute(
                    copyTask,
                    new ClipContent[]{activity.clip}
            );
        }
}
