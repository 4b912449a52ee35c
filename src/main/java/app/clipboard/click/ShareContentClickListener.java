package app.clipboard.click;

import android.view.View;

import common.AsyncTaskExecutor;

import fancy.lib.clipboardmanager.model.ClipContent;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import cliptask.ClipActionTask;

public final class ShareContentClickListener implements View.OnClickListener {
        public final ClipboardManagerContentActivity activity;

        public ShareContentClickListener(ClipboardManagerContentActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            ClipboardManagerContentActivity activity = this.activity;

            ClipActionTask actionTask = new ClipActionTask(activity);
            // Each click creates a new task and replaces the activity's reference to the earlier
            // one.
            activity.actionTask = actionTask;

            // The listener is set before execute, so the task has it when it runs.
            actionTask.callback = activity.noOpListener;

            AsyncTaskExecutor.execute(
                    actionTask,
                    new ClipContent[]{activity.clip}
            );
        }
}
