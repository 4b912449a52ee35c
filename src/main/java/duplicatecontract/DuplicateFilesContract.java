package duplicatecontract;

import java.util.HashSet;

import fancy.lib.bigfiles.model.FileInfo;

/**
 * What the duplicate files screen asks of its presenter.
 */
public interface DuplicateFilesContract {
    void startScan();

    void deleteFiles(HashSet<FileInfo> files);
}
