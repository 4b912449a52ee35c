/*
 * Builds a ScanResult off the main thread. For every package it adds the files in its junk folders
 * as JunkFileItems with their path and current length. It then adds the category groups that
 * queryGroups finds over all packages and gives the result to the listener.
 */
package cleanertasks;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cleanerdata.JunkMessageSource;
import cleanerresults.MessageGroup;
import cleanerresults.ScanResult;
import junkfile.JunkFileItem;

/**
 * Scans the messengers' media folders: junk files, and the media of each category.
 */
public final class WhatsAppScanTask extends AsyncTask<Void, Void, ScanResult> {
    public JunkMessageSource source;
    public Listener listener;

    public interface Listener {
        void onScanFinished(ScanResult result);
    }

    @Override
    protected ScanResult doInBackground(Void... voids) {
        ScanResult result = new ScanResult();
        for (String packageName : JunkMessageSource.PACKAGES) {
            List<File> junk = new ArrayList<>();
            for (File folder : source.junkFolders(packageName)) {
                JunkMessageSource.collectFiles(folder, junk);
            }
            for (File file : junk) {
                result.items.add(new JunkFileItem(file.getAbsolutePath(), file.length()));
            }
        }
        // Media files are only grouped here, not deleted, and each group merges both packages'
        // files of one category.
        result.groups.addAll(JunkMessageQueryTask.queryGroups(source, JunkMessageSource.PACKAGES));
        return result;
    }

    @Override
    protected void onPostExecute(ScanResult result) {
        if (listener != null) {
            listener.onScanFinished(result);
        }
    }
}
