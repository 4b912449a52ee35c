/*
 * Runs the duplicate scan and the deletion on AsyncTaskExecutor and hands each result to the view
 * only if one is still attached. A call made with no view attached starts nothing. Each call
 * replaces the task held in its field.
 */
package fancy.lib.duplicatefiles.ui.presenter;

import java.util.HashSet;
import java.util.List;

import bigfilestask.DeleteBigFilesTask;
import common.AsyncTaskExecutor;
import duplicatecontract.DuplicateFilesContract;
import duplicatecontract.DuplicateFilesView;
import duplicatemodel.FileGroupItem;
import duplicatetask.DuplicateTask;
import fancy.lib.bigfiles.model.FileInfo;
import presenter.BasePresenter;

/**
 * Finds the duplicate files and deletes the chosen copies for the duplicate files screen.
 */
public class DuplicateFilesMainPresenter extends BasePresenter<DuplicateFilesView> implements DuplicateFilesContract {
    public DuplicateTask scanTask;
    public DeleteBigFilesTask deleteTask;

    @Override
    public void startScan() {
        if (view == null) {
            return;
        }
        scanTask = new DuplicateTask();
        scanTask.callback = groups -> {
            if (view != null) {
                view.showDuplicates(groups);
            }
        };
        AsyncTaskExecutor.execute(scanTask);
    }

    @Override
    public void deleteFiles(HashSet<FileInfo> files) {
        if (view == null) {
            return;
        }
        // The constructor argument is passed as it stands; the set of files is set before execute.
        deleteTask = new DeleteBigFilesTask(0);
        deleteTask.files = files;
        deleteTask.callback = new DeleteBigFilesTask.Callback() {
            @Override
            public void onDeleteFinished(List<FileInfo> deletedFiles) {
                if (view != null) {
                    view.showDeleted(deletedFiles);
                }
            }
        };
        AsyncTaskExecutor.execute(deleteTask);
    }

    /**
     * Clearing the callbacks means a task that finishes later never reaches the view. The scan is
     * also cancelled, but the deletion is left to run with its result dropped.
     */
    @Override
    public void onDestroy() {
        if (scanTask != null) {
            scanTask.callback = null;
            scanTask.cancel(true);
        }
        if (deleteTask != null) {
            deleteTask.callback = null;
        }
    }
}
