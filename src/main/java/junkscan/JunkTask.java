/*
 * Deletes the chosen items on a background thread and sums the space actually freed, measured on
 * disk before and after. The result then goes to the callback on the main thread.
 */
package junkscan;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import junk.util.JunkCleanUtil;
import junkfile.JunkFileItem;

/**
 * Cleans the chosen junk and reports the space freed.
 */
public class JunkTask extends AsyncTask<Void, Void, Long> {
    public final ArrayList<JunkFileItem> items;
    public Callback callback;

    public interface Callback {
        void onCleanFinished(long freedSize);
    }

    public JunkTask(Collection<JunkFileItem> items) {
        // The items are copied, so later changes to the caller's collection don't affect the
        // clean.
        this.items = new ArrayList<>(items);
    }

    @Override
    protected Long doInBackground(Void... voids) {
        long freed = 0;
        for (JunkFileItem item : items) {
            // App caches as the system counts them are cleaned through its clear-cache page.
            if (item.path.startsWith(JunkScanTask.APP_CACHE_PREFIX)) {
                continue;
            }
            File file = new File(item.path);
            long before = JunkScanTask.sizeOf(file);
            // Contents-only items keep the folder and delete what is inside it.
            if (item.contentsOnly) {
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        JunkCleanUtil.deleteFileOrDir(child);
                    }
                }
            } else {
                JunkCleanUtil.deleteFileOrDir(file);
            }
            // Freed space is the size before minus what remains. A 500-byte cache folder with one
            // stuck 100-byte file gives 400; a removed file gives its whole size.
            freed += before - (file.exists() ? JunkScanTask.sizeOf(file) : 0);
        }
        return freed;
    }

    @Override
    protected void onPostExecute(Long freed) {
        if (callback != null) {
            callback.onCleanFinished(freed);
        }
    }
}
