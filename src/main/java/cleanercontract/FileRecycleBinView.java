package cleanercontract;

import views.FileListView;

/**
 * The file recycle bin screen, as its presenter sees it: showFiles gets the groups of recycled
 * files by days left.
 */
public interface FileRecycleBinView extends FileListView {
    void showRestoreResult(int restoredCount, int failedCount);

    void showCleanResult(int deletedCount, int failedCount);
}
