/*
 * Deletes the selected folders of an empty-folder scan on a background thread and reports how many
 * were removed. Each label is routed by the form EmptyFolderScanTask gives it: under the SD card
 * folder it goes through the card's granted tree, another absolute path is a plain File, and
 * anything else is resolved in the Android/data tree. Every folder's emptiness is checked again
 * just before it is deleted.
 */
package emptyfoldertask;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;

import docs.DocumentNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import state.holder.LabeledItem;
import utils.FileUtil;

/**
 * Deletes the chosen empty folders (those inside Android/data and on the SD card through their
 * granted document trees) and counts the ones deleted. A folder that got a file since the scan stays.
 */
public final class CleanEmptyFolderTask extends AsyncTask<Void, Void, Integer> {
    public final Context context;
    public final List<LabeledItem> folders;
    public Callback callback;

    public interface Callback {
        void onCleanFinished(int deletedCount);
    }

    public CleanEmptyFolderTask(Context context, List<LabeledItem> folders) {
        // Keeps the application context, so the running task does not hold the calling screen.
        this.context = context.getApplicationContext();
        // A copy, so later changes to the caller's list do not affect this run.
        this.folders = new ArrayList<>(folders);
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int deleted = 0;
        String sdcardPath = EmptyFolderScanTask.sdcardPath(context);
        for (LabeledItem folder : folders) {
            if (!folder.selected) {
                continue;
            }
            // Checked before the "/" case so that SD card labels go to the document tree; with
            // card folder P, the label P/Movies/old becomes the tree path Movies/old.
            if (sdcardPath != null && folder.label.startsWith(sdcardPath + "/")) {
                if (deleteDocument(EmptyFolderScanTask.sdcardTree(context), folder.label.substring(sdcardPath.length() + 1))) {
                    deleted++;
                }
            } else if (folder.label.startsWith("/")) {
                File file = new File(folder.label);
                if (file.isDirectory() && EmptyFolderScanTask.isEmpty(file) && FileUtil.deleteDirectory(file)) {
                    deleted++;
                }
            } else if (deleteDocument(EmptyFolderScanTask.ANDROID_DATA_TREE, folder.label.substring("Android/data/".length()))) {
                deleted++;
            }
        }
        return deleted;
    }

    /** path is the folder's path below the top of the granted tree. */
    private boolean deleteDocument(String tree, String path) {
        DocumentFile file = DocumentFile.fromTreeUri(context, Uri.parse(tree));
        for (String name : path.split("/")) {
            // Goes down one name at a time with findFile; once a step finds nothing, file stays
            // null and the result is false.
            file = file == null ? null : file.findFile(name);
        }
        return file != null && file.isDirectory() && EmptyFolderScanTask.isEmpty(new DocumentNode(file)) && file.delete();
    }

    @Override
    protected void onPostExecute(Integer deleted) {
        if (callback != null) {
            callback.onCleanFinished(deleted);
        }
    }
}
