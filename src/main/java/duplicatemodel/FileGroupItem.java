package duplicatemodel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import fancy.lib.bigfiles.model.FileInfo;
import grouped.GroupedAdapter;

/**
 * Files with the same content, oldest first, and the ones chosen for deletion.
 */
public final class FileGroupItem implements GroupedAdapter.Group {
    public final List<FileInfo> files;
    public final HashSet<FileInfo> selectedFiles = new HashSet<>();

    public FileGroupItem(List<FileInfo> files) {
        this.files = new ArrayList<>(files);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
