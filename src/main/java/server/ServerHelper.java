package server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.applock.listener.MultiTaskRunnable;

/**
 * The antivirus engine's pattern source as the pattern update sees it. When the source answers with
 * a list that can't be read, {@link Callback#onServerCorrupted} is told; with the antivirus developer
 * switch "Toast when server corrupted" on, a toast says so.
 */
public final class ServerHelper {
    public final Context context;
    public final Callback callback = new Callback();

    public ServerHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Hears the pattern source's answers. */
    public final class Callback {
        public final ServerHelper outer = ServerHelper.this;

        public void onServerCorrupted() {
            SharedPreferences preferences = outer.context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
            if (preferences.getBoolean("should_toast_server_corrupted", false)) {
                // Any type but 0 and 2 is the toast case.
                new Handler(Looper.getMainLooper()).post(new MultiTaskRunnable(this, 4));
            }
        }
    }
}
