package cliptask;

import android.content.ClipData;
import android.content.Context;
import android.os.AsyncTask;

import app.clipboard.ClipboardMonitor;

import fancy.lib.clipboardmanager.model.ClipContent;

/**
 * Copies a recorded clip back to the clipboard. While the monitor runs, the old record is removed
 * first, so the monitor records the clip again as the newest one instead of a duplicate.
 */
public final class ClipActionTask extends AsyncTask<ClipContent, Void, ClipContent> {
    public final Context context;
    public Callback callback;

    public interface Callback {
        void onResult(boolean success);
    }

    public ClipActionTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected ClipContent doInBackground(ClipContent... clips) {
        ClipContent clip = clips[0];
        ClipboardMonitor monitor = ClipboardMonitor.getInstance(context);
        if (monitor.isMonitoring) {
            monitor.cache.deleteClip(clip.id);
        }
        return clip;
    }

    /** The clipboard is set on the main thread, where the monitor's listener runs. */
    @Override
    protected void onPostExecute(ClipContent clip) {
        ClipboardMonitor monitor = ClipboardMonitor.getInstance(context);
        boolean success = monitor.clipboardManager != null;
        if (success) {
            monitor.clipboardManager.setPrimaryClip(ClipData.newPlainText("", clip.content));
        }
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
