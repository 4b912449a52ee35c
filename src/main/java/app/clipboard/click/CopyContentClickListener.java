package app.clipboard.click;

import android.view.View;

import common.AsyncTaskExecutor;

import fancy.lib.clipboardmanager.model.ClipContent;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import cliptask.LoadingTask;

public final class CopyContentClickListener implements View.OnClickListener {
        public final ClipboardManagerContentActivity activity;

        public CopyContentClickListener(ClipboardManagerContentActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            ClipboardManagerContentActivity activity = this.activity;

            LoadingTask task = new LoadingTask(activity);
            // Each click creates a new task and replaces the activity's earlier reference.
            activity.loadingTask = task;

            // The listener is set before execute, so the task has it when it runs.
            task.callback = activity.finishListener;

            AsyncTaskExecutor.execute(
                    task,
                    new ClipContent[]{activity.clip}
            );
        }
}
