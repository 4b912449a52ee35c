/*
 * Off the main thread, puts the first given clip's text on the system clipboard as plain text with
 * an empty label. It then tells the callback on the main thread whether that worked.
 */
package cliptask;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;

import fancy.lib.clipboardmanager.model.ClipContent;

/**
 * Copies a recorded clip back to the clipboard; the monitor then moves its record to the top.
 */
public final class CopyClipTask extends AsyncTask<ClipContent, Void, Boolean> {
    public final Context context;
    public Callback callback;

    public interface Callback {
        void onResult(boolean success);
    }

    public CopyClipTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(ClipContent... clips) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service it reports false. Only clips[0] is used, so execute must get
        // at least one clip.
        if (clipboardManager == null) {
            return false;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", clips[0].content));
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
