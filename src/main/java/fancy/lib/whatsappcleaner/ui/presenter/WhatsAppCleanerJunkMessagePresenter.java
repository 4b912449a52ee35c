/*
 * Runs the two background jobs of the junk message screen: startLoading queries media groups for
 * the given package names and hands them to the view, and startDeleting moves the selected groups
 * to the recycle bin and reports the counts. Each task reports back through a listener object held
 * by this presenter, and onDestroy detaches and cancels both tasks. Both start methods do nothing
 * when no view is attached.
 */
package fancy.lib.whatsappcleaner.ui.presenter;

import android.content.Context;

import cleanercontract.JunkMessageContract;
import cleanercontract.JunkMessageView;

import cleanerdata.JunkMessageSource;
import cleanerdata.RecycleBinData;

import cleanerresults.MessageGroup;

import cleanertasks.JunkMessageDeleteTask;
import cleanertasks.JunkMessageQueryTask;

import common.AsyncTaskExecutor;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import presenter.BasePresenter;

public class WhatsAppCleanerJunkMessagePresenter extends BasePresenter<JunkMessageView> implements JunkMessageContract {
    public static final Logger LOG = Logger.forClass(WhatsAppCleanerJunkMessagePresenter.class);

    public JunkMessageDeleteTask deleteTask;
    public JunkMessageQueryTask queryTask;

    public final LoadListener loadListener = new LoadListener();
    public final DeleteListener deleteListener = new DeleteListener();

    @Override
    public final void startLoading(ArrayList packageNames) {
        // This returns before the old query task is touched, so a call with no view leaves any
        // running query as it is.
        JunkMessageView view = (JunkMessageView) attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // The source is fetched through getInstance with the application context, and that object
        // is handed to each new query task.
        JunkMessageSource cursorGroup = JunkMessageSource.getInstance(context.getApplicationContext());
        if (queryTask != null) {
            // The listener is cleared before cancelling, so a superseded query no longer has a
            // listener to deliver stale groups to.
            queryTask.listener = null;
            queryTask.cancel(true);
        }
        queryTask = new JunkMessageQueryTask();
        queryTask.source = cursorGroup;
        queryTask.items = packageNames;
        queryTask.listener = loadListener;
        AsyncTaskExecutor.execute(queryTask, new Void[0]);

    }

    @Override
    public final void startDeleting(List groups, HashSet categories) {
        JunkMessageView view = (JunkMessageView) attachedView;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // Each call builds a fresh task with both counters at zero.
        deleteTask = new JunkMessageDeleteTask(0);
        deleteTask.processedCount = 0;
        deleteTask.failedCount = 0;
        deleteTask.groups = groups;
        // The categories are copied into a new set, so later changes to the caller's set do not
        // reach the running task.
        deleteTask.categories = new HashSet<>(categories);
        deleteTask.recycleBin = new RecycleBinData(context);
        // The task gets the application context, which stays valid after the screen is destroyed.
        deleteTask.appContext = context.getApplicationContext();
        deleteTask.listener = deleteListener;

        AsyncTaskExecutor.execute(deleteTask, new Void[0]);
    }

    @Override
    public final void onDestroy() {

        if (deleteTask != null) {
            // Listeners are cleared before cancelling, so neither callback reaches a destroyed
            // view.
            deleteTask.listener = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }

        if (queryTask != null) {
            queryTask.listener = null;
            queryTask.cancel(true);
            queryTask = null;
        }
    }

    /** Hands the loaded media groups to the screen. */
    public final class LoadListener implements JunkMessageQueryTask.Listener {
        @Override
        public void onLoaded(List<MessageGroup> groups) {
            JunkMessageView view = (JunkMessageView) attachedView;
            if (view != null) {
                view.showMessageGroups(groups);
            }
        }
    }

    /** Tells the screen how many files went to the recycle bin. */
    public final class DeleteListener implements JunkMessageDeleteTask.Listener {
        @Override
        public void onDeleted(int processedCount, int failedCount) {
            // The counts are logged even when the view has already gone.
            LOG.info("Moved to recycle bin: " + processedCount + ", failed: " + failedCount);
            JunkMessageView view = (JunkMessageView) attachedView;
            if (view != null) {
                view.showDeleteResult(processedCount, failedCount);
            }
        }
    }
}
