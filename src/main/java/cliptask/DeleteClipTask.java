/*
 * In the background, removes the first given clip's record by its id through ClipboardCache. It
 * passes deleteClip's result to the callback on the main thread.
 */
package cliptask;

import android.content.Context;
import android.os.AsyncTask;

import app.cache.clipboard.ClipboardCache;

import fancy.lib.clipboardmanager.model.ClipContent;

/**
 * Deletes a recorded clip; the callback gets whether its row was removed.
 */
public final class DeleteClipTask extends AsyncTask<ClipContent, Void, Boolean> {
    public final Context context;
    public Callback callback;

    public interface Callback {
        void onComplete(boolean deleted);
    }

    public DeleteClipTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(ClipContent... clips) {
        // A new cache is made on each run, and clips after the first are ignored.
        return new ClipboardCache(context).deleteClip(clips[0].id);
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        if (callback != null) {
            callback.onComplete(deleted);
        }
    }
}
