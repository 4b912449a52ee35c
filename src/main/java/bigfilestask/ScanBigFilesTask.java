/*
 * Gets the file list from ScanCache on the background thread, where the cache walks the storage
 * only when its list is missing or older than its limit, then filters it by size and sorts it. The
 * callback hears the start and the result on the main thread. The cache, sizes and callback are
 * plain fields set before execute.
 */
package bigfilestask;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bigfilescache.ScanCache;
import fancy.lib.bigfiles.model.FileInfo;

/**
 * Finds the files whose size is in [minSize, maxSize) MB (maxSize 0: no upper bound), biggest
 * first.
 */
public final class ScanBigFilesTask extends AsyncTask<Void, Void, List<FileInfo>> {
    public Context context;
    public ScanCache cache;
    public int minSize;
    public int maxSize;
    public Callback callback;

    public interface Callback {
        default void onScanStart() {
        }

        default void onScanFinished(List<FileInfo> files) {
        }
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onScanStart();
        }
    }

    @Override
    protected List<FileInfo> doInBackground(Void... voids) {
        return filter(cache.getFiles(), minSize, maxSize);
    }

    /**
     * Sizes in MB become bytes: minSize 10 and maxSize 100 keep files from 10485760 bytes up to
     * but not including 104857600. A maxSize of 0 or below makes the upper bound Long.MAX_VALUE,
     * so nothing is cut off at the top.
     */
    public static List<FileInfo> filter(List<FileInfo> files, int minSize, int maxSize) {
        // The long constant makes the product long, so a large MB value can't overflow int.
        long min = minSize * 1024L * 1024L;
        long max = maxSize <= 0 ? Long.MAX_VALUE : maxSize * 1024L * 1024L;
        List<FileInfo> result = new ArrayList<>();
        for (FileInfo file : files) {
            if (file.size >= min && file.size < max) {
                result.add(file);
            }
        }
        // Biggest first; Long.compare avoids the overflow that subtracting two sizes could give.
        Collections.sort(result, (a, b) -> Long.compare(b.size, a.size));
        return result;
    }

    @Override
    protected void onPostExecute(List<FileInfo> files) {
        if (callback != null) {
            callback.onScanFinished(files);
        }
    }
}
