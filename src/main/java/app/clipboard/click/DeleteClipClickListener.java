/*
 * Click listener that deletes the content screen's current clip in the background. Each click
 * builds a fresh DeleteClipTask, records it as the activity's deleteTask, hooks the activity's
 * finishListener as callback and runs it through AsyncTaskExecutor with the clip as the only
 * argument.
 */
package app.clipboard.click;

import android.view.View;

import common.AsyncTaskExecutor;

import fancy.lib.clipboardmanager.model.ClipContent;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import cliptask.DeleteClipTask;

public final class DeleteClipClickListener implements View.OnClickListener {
        public final ClipboardManagerContentActivity activity;

        public DeleteClipClickListener(ClipboardManagerContentActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            ClipboardManagerContentActivity activity = this.activity;

            DeleteClipTask task = new DeleteClipTask(activity);
            activity.deleteTask = task;

            task.callback = activity.finishListener;

            AsyncTaskExecutor.execute(
                    task,
                    new ClipContent[]{activity.clip}
            );
        }
}
