/*
 * Off the main thread, deletes each junk item's file for good, then gives the listener the freed
 * bytes on the main thread.
 */
package cleanertasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;

import junkfile.JunkFileItem;

/**
 * Deletes the messengers' junk files for good and reports the space freed.
 */
public final class WhatsAppCleanTask extends AsyncTask<Void, Void, Long> {
    public Context appContext;
    public ArrayList<JunkFileItem> items;
    public Listener listener;

    public interface Listener {
        void onCleanFinished(long freedSize);
    }

    @Override
    protected Long doInBackground(Void... voids) {
        long freed = 0;
        for (JunkFileItem item : items) {
            File file = new File(item.path);
            // The length is read before the delete, because afterwards it is 0. Only files that
            // were actually deleted add to the total.
            long size = file.length();
            if (file.delete()) {
                freed += size;
            }
        }
        return freed;
    }

    @Override
    protected void onPostExecute(Long freed) {
        if (listener != null) {
            listener.onCleanFinished(freed);
        }
    }
}
