package duplicatecontract;

import java.util.List;

import duplicatemodel.FileGroupItem;
import fancy.lib.bigfiles.model.FileInfo;
import mvpview.BaseView;

/**
 * The duplicate files screen, as its presenter sees it.
 */
public interface DuplicateFilesView extends BaseView {
    void showDuplicates(List<FileGroupItem> groups);

    void showDeleted(List<FileInfo> deletedFiles);
}
