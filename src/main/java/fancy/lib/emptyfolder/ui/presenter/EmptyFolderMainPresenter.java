/*
 * Runs one empty-folder scan at a time and reports its running count and final list to the view.
 * Before a new scan starts, the earlier one is cancelled and its callback cleared, so only the
 * newest scan reaches the view. Each callback checks the view again, since it may detach during
 * the scan.
 */
package fancy.lib.emptyfolder.ui.presenter;

import java.util.List;

import common.AsyncTaskExecutor;
import emptyfoldercontract.EmptyFolderMainContract;
import emptyfoldertask.EmptyFolderScanTask;
import presenter.BasePresenter;
import state.holder.LabeledItem;
import views.ListView;

/**
 * Runs the empty folder scan for the empty folder screen: the count while it runs, then the list.
 */
public class EmptyFolderMainPresenter extends BasePresenter<ListView> implements EmptyFolderMainContract {
    public EmptyFolderScanTask scanTask;

    @Override
    public void startScan() {
        // The local copy supplies the task's context; the callbacks read the field again when they
        // fire.
        ListView view = this.view;
        if (view == null) {
            return;
        }
        // This happens when the scan is restarted, as after the SD card screen returns.
        if (scanTask != null) {
            scanTask.callback = null;
            scanTask.cancel(true);
        }
        scanTask = new EmptyFolderScanTask(view.getContext());
        scanTask.callback = new EmptyFolderScanTask.Callback() {
            @Override
            public void onCountChanged(int count) {
                if (EmptyFolderMainPresenter.this.view != null) {
                    EmptyFolderMainPresenter.this.view.showCount(count);
                }
            }

            @Override
            public void onScanFinished(List<LabeledItem> emptyFolders) {
                if (EmptyFolderMainPresenter.this.view != null) {
                    EmptyFolderMainPresenter.this.view.showResults(emptyFolders);
                }
            }
        };
        AsyncTaskExecutor.execute(scanTask);
    }

    @Override
    public void onDestroy() {
        if (scanTask != null) {
            scanTask.callback = null;
            scanTask.cancel(true);
            // Cleared so a later startScan does not act on a task that has already been cancelled.
            scanTask = null;
        }
    }
}
