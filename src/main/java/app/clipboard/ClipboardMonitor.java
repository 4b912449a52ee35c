package app.clipboard;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.cache.clipboard.ClipboardCache;

import fancy.lib.clipboardmanager.model.ClipContent;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

/**
 * Watches the system clipboard and records each new text clip in the clipboard manager's database.
 * It is started at app start while the "clipboard_manager_enabled" setting is on (the default).
 * Each recorded clip is notified as the clipboard manager's settings ask.
 */
public final class ClipboardMonitor {
    public static final Logger LOG = new Logger("ClipboardMonitor");
    @SuppressLint("StaticFieldLeak")
    public static volatile ClipboardMonitor instance;

    public final Context context;
    public final ClipboardManager clipboardManager;
    public final ClipboardCache cache;
    public boolean isMonitoring;
    public final ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = this::recordCurrentClip;
    /** Told after a clip was recorded (on the thread that changed the clipboard). */
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private ClipboardMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.cache = new ClipboardCache(this.context);
    }

    public static ClipboardMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardMonitor.class) {
                if (instance == null) {
                    instance = new ClipboardMonitor(context);
                }
            }
        }
        return instance;
    }

    /** The monitor setting, on unless the settings screen turned it off. */
    public static boolean isEnabled() {
        ClipboardMonitor monitor = instance;
        if (monitor == null) {
            return false;
        }
        SharedPreferences prefs = monitor.context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
        return prefs == null || prefs.getBoolean("clipboard_manager_enabled", true);
    }

    /** Starts listening and records the clip that is already on the clipboard. */
    public void start() {
        startListening();
        recordCurrentClip();
    }

    public void startListening() {
        if (isMonitoring || clipboardManager == null) {
            return;
        }
        LOG.debug("==> startListening");
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
        isMonitoring = true;
    }

    /** The text of the current clip, or null when the clipboard holds no text. */
    public String getPrimaryClipText() {
        if (clipboardManager == null) {
            return null;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() <= 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return TextUtils.isEmpty(text) ? null : text.toString();
    }

    /**
     * Records the current clip as the newest one, unless it is empty or already the newest record
     * (a clip seen again at start). A clip copied again moves its record to the top.
     */
    public void recordCurrentClip() {
        String text = getPrimaryClipText();
        if (text == null) {
            return;
        }
        ArrayList<ClipContent> clips = cache.getClips();
        if (!clips.isEmpty() && text.equals(clips.get(0).content)) {
            return;
        }
        cache.recordClip(text, System.currentTimeMillis());
        for (Runnable listener : listeners) {
            listener.run();
        }
        // The settings' two notices: the new clip itself (off by default), and that other apps can
        // read it (on by default).
        SharedPreferences prefs = context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
        if (prefs.getBoolean("clipboard_change_notification_enabled", false)) {
            postNotice(180912, context.getString(R.string.title_clipboard_manager), text);
        }
        if (prefs.getBoolean("clipboard_privacy_reminder_enabled", true)) {
            postNotice(180913, context.getString(R.string.desc_clipboard_privacy), context.getString(R.string.text_clipboard_privacy));
        }
    }

    private void postNotice(int id, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("clipboard", context.getString(R.string.title_clipboard_manager),
                    NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(id, new NotificationCompat.Builder(context, "clipboard").setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title).setContentText(text).setAutoCancel(true).build());
    }
}
