/*
 * Runs DuplicateFinder over the external storage root on a background thread and hands the groups
 * to the callback on the main thread.
 */
package duplicatetask;

import android.os.AsyncTask;
import android.os.Environment;

import java.util.List;

import duplicate.DuplicateFinder;
import duplicatemodel.FileGroupItem;

/**
 * Scans the storage for duplicate files in the background.
 */
public final class DuplicateTask extends AsyncTask<Void, Void, List<FileGroupItem>> {
    public Callback callback;

    public interface Callback {
        void onScanFinished(List<FileGroupItem> groups);
    }

    @Override
    protected List<FileGroupItem> doInBackground(Void... voids) {
        // isCancelled serves as the cancel signal, so cancel() stops the walk early; a cancelled
        // AsyncTask skips onPostExecute, so the callback then gets nothing.
        return DuplicateFinder.findDuplicates(Environment.getExternalStorageDirectory(), this::isCancelled);
    }

    @Override
    protected void onPostExecute(List<FileGroupItem> groups) {
        if (callback != null) {
            callback.onScanFinished(groups);
        }
    }
}
