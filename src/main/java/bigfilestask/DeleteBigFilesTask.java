/*
 * Runs as an AsyncTask: onPreExecute reports how many files were chosen, doInBackground deletes
 * them off the main thread, and onPostExecute hands the removed ones to the callback on the main
 * thread. The files field must be set before execute, since the background step iterates it; the
 * callback is optional.
 */
package bigfilestask;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import fancy.lib.bigfiles.model.FileInfo;

/**
 * Deletes the chosen files and reports the ones that are gone.
 */
public final class DeleteBigFilesTask extends AsyncTask<Void, Void, List<FileInfo>> {
    /** Kind of task; 0 deletes the files (the only kind the presenter starts). */
    public final int kind;
    /**
     * Read by onPreExecute for the count and by doInBackground for the deletes, so it must not
     * change while the task runs.
     */
    public HashSet<FileInfo> files;
    public Callback callback;

    public interface Callback {
        default void onDeleteStart(int count) {
        }

        default void onDeleteFinished(List<FileInfo> deletedFiles) {
        }
    }

    public DeleteBigFilesTask(int kind) {
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onDeleteStart(files.size());
        }
    }

    @Override
    protected List<FileInfo> doInBackground(Void... voids) {
        List<FileInfo> deleted = new ArrayList<>();
        for (FileInfo file : files) {
            // Cancelling stops before the next file; files already deleted stay in the returned
            // list.
            if (isCancelled()) {
                break;
            }
            File f = new File(file.path);
            // A file that is already gone counts as deleted as well, so the caller can drop it
            // from its list; one that failed to delete and still exists is left out.
            if (f.delete() || !f.exists()) {
                deleted.add(file);
            }
        }
        return deleted;
    }

    @Override
    protected void onPostExecute(List<FileInfo> deleted) {
        if (callback != null) {
            callback.onDeleteFinished(deleted);
        }
    }
}
