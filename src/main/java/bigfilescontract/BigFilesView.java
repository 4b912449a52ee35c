package bigfilescontract;

import java.util.List;

import fancy.lib.bigfiles.model.FileInfo;
import mvpview.BaseView;

/**
 * The big-file screen, as its presenter sees it.
 */
public interface BigFilesView extends BaseView {
    void showScanning();

    void showBigFiles(List<FileInfo> files);

    void showDeleting(int count);

    void showDeleted(List<FileInfo> deletedFiles);
}
