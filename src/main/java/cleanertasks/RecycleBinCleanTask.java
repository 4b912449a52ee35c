/*
 * Off the main thread, deletes each chosen RecycledFile's kept copy and its record through
 * RecycleBinData. It then reports the success and failure counts to the listener on the main
 * thread.
 */
package cleanertasks;

import android.os.AsyncTask;

import java.util.HashSet;

import cleanerdata.RecycleBinData;
import fancy.lib.whatsappcleaner.model.RecycledFile;

/**
 * Deletes the chosen recycled files for good.
 */
public final class RecycleBinCleanTask extends AsyncTask<Void, Void, Void> {
    public int processedCount;
    public int failedCount;
    public HashSet items;
    public RecycleBinData recycleBin;
    public Listener listener;

    public interface Listener {
        void onCleaned(int processedCount, int failedCount);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (Object object : items) {
            // Each element of items must be a RecycledFile or the cast throws. A false result from
            // deleteFile counts as a failure, and the loop goes on.
            if (recycleBin.deleteFile((RecycledFile) object)) {
                processedCount++;
            } else {
                failedCount++;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (listener != null) {
            listener.onCleaned(processedCount, failedCount);
        }
    }
}
