/*
 * Drives the big-file screen: startScan builds a ScanBigFilesTask with the size bounds and a
 * lazily created shared ScanCache, then runs it through AsyncTaskExecutor, and deleteFiles does
 * the same for a DeleteBigFilesTask over a chosen set. Results come back through the two callback
 * fields, which forward them to the view only while one is attached; the delete callback also
 * prunes the shared cache. Both task references are kept so cancelTasks can detach each callback
 * and cancel each task.
 */
package fancy.lib.bigfiles.ui.presenter;

import android.content.Context;

import java.util.HashSet;
import java.util.List;

import common.AsyncTaskExecutor;
import logging.Logger;

import bigfilescache.ScanCache;

import bigfilestask.DeleteBigFilesTask;
import bigfilestask.ScanBigFilesTask;

import presenter.BasePresenter;

import bigfilescontract.BigFilesPresenterActions;
import bigfilescontract.BigFilesView;

import fancy.lib.bigfiles.model.FileInfo;

public class ScanBigFilesPresenter extends BasePresenter<BigFilesView>
        implements BigFilesPresenterActions {

    public static final Logger LOG = Logger.create(ScanBigFilesPresenter.class);
    public ScanBigFilesTask bigFilesTask;
    public DeleteBigFilesTask deleteTask;


    /**
     * Each handler reads the view when the event arrives, since the view may have been detached
     * while the task ran; with no view the update is dropped.
     */
    public final ScanBigFilesTask.Callback scanCallback = new ScanBigFilesTask.Callback() {
        @Override
        public void onScanStart() {
            BigFilesView view = ScanBigFilesPresenter.this.view;
            if (view != null) {
                view.showScanning();
            }
        }

        @Override
        public void onScanFinished(List<FileInfo> files) {
            BigFilesView view = ScanBigFilesPresenter.this.view;
            if (view != null) {
                view.showBigFiles(files);
            }
        }
    };

    /**
     * Follows the same pattern as the scan callback, reporting the count when deletion starts and
     * the deleted list when it ends.
     */
    public final DeleteBigFilesTask.Callback deleteCallback = new DeleteBigFilesTask.Callback() {
        @Override
        public void onDeleteStart(int count) {
            BigFilesView view = ScanBigFilesPresenter.this.view;
            if (view != null) {
                view.showDeleting(count);
            }
        }

        @Override
        public void onDeleteFinished(List<FileInfo> deletedFiles) {
            // Deleted files leave the cache too, so the next scan does not list them.
            if (ScanCache.instance != null) {
                ScanCache.instance.remove(deletedFiles);
            }
            BigFilesView view = ScanBigFilesPresenter.this.view;
            if (view != null) {
                view.showDeleted(deletedFiles);
            }
        }
    };

    @Override
    public final void startScan(int minSize, int maxSize) {
        // Without a view there is no Context to build the task from, so the call returns without
        // starting a scan.
        BigFilesView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        ScanBigFilesTask task = new ScanBigFilesTask();
        // The application context is stored instead of the activity, so neither the task nor the
        // cache holds a reference to the screen.
        task.context = context.getApplicationContext();
        // Lazily create the shared scan cache
        if (ScanCache.instance == null) {
            // Double-checked creation: the second null test inside the lock stops two threads that
            // both saw null from each making a cache.
            synchronized (ScanCache.class) {
                if (ScanCache.instance == null) {
                    Context applicationContext = task.context.getApplicationContext();
                    ScanCache cache = new ScanCache();
                    cache.context = applicationContext.getApplicationContext();
                    ScanCache.instance = cache;
                }
            }
        }
        // Every scan task gets the same cache instance, which onDeleteFinished also edits.
        task.cache = ScanCache.instance;
        task.minSize = minSize;
        task.maxSize = maxSize;
        // A new scan cancels and detaches the previous one before replacing the stored reference,
        // so cancelTasks reaches the only live scan.
        if (bigFilesTask != null) {
            bigFilesTask.callback = null;
            bigFilesTask.cancel(true);
        }
        bigFilesTask = task;
        bigFilesTask.callback = scanCallback;
        // The task takes no arguments; its inputs are the fields set above.
        AsyncTaskExecutor.execute(bigFilesTask, new Void[0]);
    }

    @Override
    public final void deleteFiles(HashSet deleteFiles) {
        BigFilesView view = this.view;
        if (view == null) {
            return;
        }

        // Each call replaces deleteTask, so cancelTasks reaches only the most recent delete.
        deleteTask = new DeleteBigFilesTask(0);
        deleteTask.files = deleteFiles;
        deleteTask.callback = deleteCallback;
        AsyncTaskExecutor.execute(deleteTask, new Void[0]);
    }

    @Override
    public final void cancelTasks() {
        // Each reference is nulled after cancelling, so a second call does nothing.
        if (bigFilesTask != null) {
            bigFilesTask.callback = null;
            bigFilesTask.cancel(true);
            bigFilesTask = null;
        }
        if (deleteTask != null) {
            deleteTask.callback = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }
}
