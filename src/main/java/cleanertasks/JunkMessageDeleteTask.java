package cleanertasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import cleanerdata.RecycleBinData;
import cleanerresults.MessageGroup;

/**
 * Moves the media of the chosen categories to the recycle bin, counting what moved and what failed.
 */
public final class JunkMessageDeleteTask extends AsyncTask<Void, Void, Void> {
    /** Kind of task; 0 moves the files to the recycle bin (the only kind the presenter starts). */
    public final int kind;
    public int processedCount;
    public int failedCount;
    public List groups;
    public HashSet categories;
    public RecycleBinData recycleBin;
    public Context appContext;
    public Listener listener;

    public interface Listener {
        void onDeleted(int processedCount, int failedCount);
    }

    public JunkMessageDeleteTask(int kind) {
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (Object object : groups) {
            MessageGroup group = (MessageGroup) object;
            if (!categories.contains(group.category)) {
                continue;
            }
            for (File file : group.files) {
                if (isCancelled()) {
                    return null;
                }
                if (recycleBin.moveToRecycleBin(file, group.category)) {
                    processedCount++;
                } else {
                    failedCount++;
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (listener != null) {
            listener.onDeleted(processedCount, failedCount);
        }
    }
}
