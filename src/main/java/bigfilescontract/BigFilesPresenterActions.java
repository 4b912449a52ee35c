package bigfilescontract;

import java.util.HashSet;

/**
 * What the big-file screen asks of its presenter: sizes are in MB, maxSize 0 means no upper bound.
 */
public interface BigFilesPresenterActions {
    void startScan(int minSize, int maxSize);

    void deleteFiles(HashSet deleteFiles);

    void cancelTasks();
}
