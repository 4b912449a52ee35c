/*
 * Despite its name, moves each chosen RecycledFile back to its source path through
 * RecycleBinData.restoreFile. Off the main thread it counts successes and failures, then passes
 * both counts and the restored bytes to the listener.
 */
package cleanertasks;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashSet;

import cleanerdata.RecycleBinData;
import fancy.lib.whatsappcleaner.model.RecycledFile;

/**
 * Restores the chosen recycled files to where they were.
 */
public final class RecycleBinLoadTask extends AsyncTask<Void, Void, Void> {
    public int processedCount;
    public int failedCount;
    public long processedSize;
    public HashSet items;
    public RecycleBinData recycleBin;
    public Context appContext;
    public Listener listener;

    public interface Listener {
        void onRestored(int processedCount, int failedCount, long processedSize);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (Object object : items) {
            RecycledFile file = (RecycledFile) object;
            if (recycleBin.restoreFile(file)) {
                processedCount++;
                // Adds the size recorded when the file was binned, not a fresh length. Restoring
                // records of 100 and 250 bytes gives 350.
                processedSize += file.size;
            } else {
                failedCount++;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (listener != null) {
            listener.onRestored(processedCount, failedCount, processedSize);
        }
    }
}
