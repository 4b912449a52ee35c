/*
 * Builds the media groups off the main thread and hands them to the listener on the main thread.
 * queryGroups is static so that the scan task can reuse it. For each category it gathers the files
 * from every package's category folders into one group.
 */
package cleanertasks;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cleanerdata.JunkMessageSource;
import cleanerresults.MessageGroup;

/**
 * Loads the media of the given messenger packages, one group per category that has files.
 */
public final class JunkMessageQueryTask extends AsyncTask<Void, Void, List<MessageGroup>> {
    public JunkMessageSource source;
    public ArrayList<String> items;
    public Listener listener;

    public interface Listener {
        void onLoaded(List<MessageGroup> groups);
    }

    @Override
    protected List<MessageGroup> doInBackground(Void... voids) {
        return queryGroups(source, items.toArray(new String[0]));
    }

    public static List<MessageGroup> queryGroups(JunkMessageSource source, String[] packageNames) {
        List<MessageGroup> groups = new ArrayList<>();
        // Groups come out in category order, and a category with no files is left out. A list
        // index is therefore not a category number: with only videos and audio, index 1 holds
        // category 3.
        for (int category = 0; category < JunkMessageSource.CATEGORY_FOLDERS.length; category++) {
            MessageGroup group = new MessageGroup(category);
            for (String packageName : packageNames) {
                for (File folder : source.categoryFolders(packageName, category)) {
                    JunkMessageSource.collectFiles(folder, group.files);
                }
            }
            if (!group.files.isEmpty()) {
                groups.add(group);
            }
        }
        return groups;
    }

    @Override
    protected void onPostExecute(List<MessageGroup> groups) {
        if (listener != null) {
            listener.onLoaded(groups);
        }
    }
}
